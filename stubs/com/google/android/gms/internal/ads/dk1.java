package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a mobile-ads SDK internal under its renamed name: an ad response; b.c lists its named payloads (ck1). */
public class dk1 {
    public final Body b = new Body();

    public static final class Body {
        public final List<ck1> c = new ArrayList<>();
    }
}
