package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the offline ping store; C is its context. */
public class n41 {
    public final Context C;

    public n41(Context context) {
        this.C = context;
    }
}
