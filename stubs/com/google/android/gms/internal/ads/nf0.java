package com.google.android.gms.internal.ads;

import android.content.Context;

import rd.s3_2;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one registration, with its graph, context, name and service. */
public class nf0 {
    public final pe0 a;
    public final Context b;
    public final String c;
    public final s3_2 d;

    public nf0(pe0 graph, Context context, String name, s3_2 service) {
        this.a = graph;
        this.b = context;
        this.c = name;
        this.d = service;
    }
}
