package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: one offline ping: a its time, b the query id, c the url, d its event state (from 1). */
public class o41 {
    public final long a;
    public final String b;
    public final String c;
    public final int d;

    public o41(long timestamp, String queryId, String url, int eventState) {
        this.a = timestamp;
        this.b = queryId;
        this.c = url;
        this.d = eventState;
    }
}
