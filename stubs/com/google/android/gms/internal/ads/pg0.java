package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** Stand-in for a mobile-ads SDK internal under its renamed name: the payload handlers by name: C holds sg0 (JSON), D holds rg0 (string map). */
public class pg0 {
    public final Object C = new HashMap<String, sg0>();
    public final Object D = new HashMap<String, rg0>();
}
