package com.google.android.gms.internal.ads;

/** Stand-in for a mobile-ads SDK internal under its renamed name: a provider bound to a channel and a code. */
public final class do0 implements ie2 {
    public final ge2 channel;
    public final int code;

    public do0(ge2 channel, int code) {
        this.channel = channel;
        this.code = code;
    }
}
