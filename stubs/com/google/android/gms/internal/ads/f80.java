package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a holds the executor ad loading runs on (the calling thread here). */
public final class f80 {
    public static final Executor a = Runnable::run;

    private f80() {
    }
}
