package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the runnable a delayed ad task posts. The ads SDK is not in the build, so running it does nothing. */
public final class wx implements Runnable {
    public final iy a;
    public final hy b;
    public final qx c;
    public final int kind;

    public wx(iy a, hy b, qx c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
