package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad loader that tries its loaders in turn. */
public class di1 implements wi1 {
    public final mi1 fallback;
    public final ji1 primary;
    public final Object config;
    public final Object scheduler;
    public final Executor executor;

    public di1(mi1 fallback, ji1 primary, Object config, Object scheduler, Executor executor) {
        this.fallback = fallback;
        this.primary = primary;
        this.config = config;
        this.scheduler = scheduler;
        this.executor = executor;
    }
}
