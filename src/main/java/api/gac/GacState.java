/*
 * The event set every connection state answers. States differ only in how they handle each event,
 * and execute returns the task, possibly unchanged.
 */
package api.gac;

import android.os.Bundle;

/**
 * One state of a client connection; the manager hands each event to its current state.
 */
public interface GacState {
    void begin();

    void onConnectionFailed(ge.b_2 connectionResult, com.google.android.gms.common.api.a_2<?> api, boolean optional);

    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void resumeConnect();

    <A, T extends com.google.android.gms.common.api.internal.a_2<? extends he.d_2, A>> T execute(T task);

    boolean isIdle();
}
