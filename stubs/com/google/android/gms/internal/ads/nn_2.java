package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: receives an xm_2 (p). */
public class nn_2 {
    public xm_2 value;

    public void p(xm_2 value) {
        this.value = value;
    }
}
