package com.google.android.gms.internal.ads;

/** Stand-in for the mobile-ads SDK's rollout switches under their renamed names; both are off. */
public final class gr {
    public static final Switch a = new Switch();
    public static final Switch b = new Switch();

    private gr() {
    }

    /** One rollout switch. */
    public static final class Switch {
        public Object d() {
            return Boolean.FALSE;
        }
    }
}
