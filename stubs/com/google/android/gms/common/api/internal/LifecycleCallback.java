package com.google.android.gms.common.api.internal;

/**
 * Stand-in for Play services' LifecycleCallback: a callback bound to the lifecycle of the
 * fragment it is given (null when it has none).
 */
public abstract class LifecycleCallback {
    public final Object fragment;

    protected LifecycleCallback(Object fragment) {
        this.fragment = fragment;
    }
}
