package com.google.android.gms.internal.ads;

import java.util.List;

/** Stand-in for a mobile-ads SDK internal under its renamed name: media metadata, its entries. */
public final class qs {
    public final List entries;

    public qs(List entries) {
        this.entries = entries;
    }
}
