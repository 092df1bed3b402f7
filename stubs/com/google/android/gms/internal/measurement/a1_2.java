package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for the measurement SDK's event listener proxy under its renamed name: c1 receives one event. */
public interface a1_2 {
    void c1(long timestamp, Bundle params, String origin, String name) throws RemoteException;
}
