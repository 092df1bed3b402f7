/*
 * Callbacks a connection receives when it connects or is suspended, with what it offers meanwhile:
 * dumping its state, a connected check, resuming, running tasks and clearing pending work.
 */
package api.gac;

import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * What a client connection is told (connected, suspended) and what it answers while it lasts.
 */
public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);

    void dump(String indent, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean isConnected();

    void resumeConnect();

    <A, T extends com.google.android.gms.common.api.internal.a_2<? extends he.d_2, A>> T execute(T task);

    void clearPending();
}
