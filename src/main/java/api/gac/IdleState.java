/*
 * The base state that ignores every connection event; ConnectedState extends it and overrides only
 * what differs.
 */
package api.gac;

import android.os.Bundle;

/**
 * The not-connected state: connection events are ignored and calls are handed back unchanged.
 */
public class IdleState implements GacState {
    public final GacStateManager manager;

    public IdleState(GacStateManager manager) {
        this.manager = manager;
    }

    @Override
    public void begin() {
        // Entering idle drops the manager's tracked activeCalls, so nothing from an earlier
        // connection stays tracked.
        manager.activeCalls.clear();
    }

    @Override
    public void onConnectionFailed(ge.b_2 connectionResult, com.google.android.gms.common.api.a_2<?> api, boolean optional) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void resumeConnect() {
    }

    @Override
    public <A, T extends com.google.android.gms.common.api.internal.a_2<? extends he.d_2, A>> T execute(T task) {
        // The task is returned without being run or queued.
        return task;
    }

    @Override
    public boolean isIdle() {
        return true;
    }
}
