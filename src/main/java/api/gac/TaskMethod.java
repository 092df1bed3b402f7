/*
 * accept may throw RemoteException, which the caller must handle.
 */
package api.gac;

import android.os.RemoteException;

/**
 * The body of a call: runs on the client A and reports through the completion L.
 */
public interface TaskMethod<A, L> {
    void accept(A client, L completion) throws RemoteException;
}
