package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad loader running a loader on an executor. */
public class ji1 implements wi1 {
    public final Object loader;
    public final Executor executor;

    public ji1(Object loader, Executor executor) {
        this.loader = loader;
        this.executor = executor;
    }
}
