package com.google.android.gms.internal.ads;

import adclient.AdErrorInfo;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a delayed banner load: a.c() maps failures to ad errors, d is told of them. */
public class e61 {
    public final Source a;
    public final Listener d;

    public e61(Source source, Listener listener) {
        this.a = source;
        this.d = listener;
    }

    public interface Source {
        Mapper c();
    }

    public interface Mapper {
        AdErrorInfo a(Throwable error);
    }

    public interface Listener {
        void b(AdErrorInfo error);
    }
}
