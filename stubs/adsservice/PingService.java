/*
 * A single remote-callable method.
 */
package adsservice;

import android.os.RemoteException;

import wrappers.ObjectHolder;

/** Stand-in for the mobile-ads SDK's remote ping service under its renamed name. */
public interface PingService {
    void scheduleOfflinePingSender(ObjectHolder<?> context) throws RemoteException;
}
