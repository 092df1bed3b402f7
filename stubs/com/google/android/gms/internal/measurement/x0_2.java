package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's bundle receiver under its renamed name: where a call's result goes. */
public interface x0_2 {
}
