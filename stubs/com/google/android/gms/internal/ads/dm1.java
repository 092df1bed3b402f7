package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one step of a future chain, turning its input into the next value. */
public interface dm1 {
    Object c_5(Object input) throws Exception;
}
