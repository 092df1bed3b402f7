package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for a measurement SDK internal under its renamed name: h is a shared counter. */
public final class u5_2 {
    public static final AtomicInteger h = new AtomicInteger();

    private u5_2() {
    }
}
