package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import rd.w1_2;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a remote ad service; d answers its w1_2. */
public interface y00 {
    w1_2 d() throws RemoteException;
}
