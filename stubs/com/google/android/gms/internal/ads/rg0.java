package com.google.android.gms.internal.ads;

import java.util.Map;

/** Stand-in for a mobile-ads SDK internal under its renamed name: handles one named payload of an ad response as string values. */
public interface rg0 {
    void a(Map values);
}
