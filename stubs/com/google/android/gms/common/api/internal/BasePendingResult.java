package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' BasePendingResult: a result still to come; c fails it with the given
 * status unless it already has one.
 */
public abstract class BasePendingResult<R> {
    public Status failure;

    public final void c(Status status) {
        synchronized (this) {
            if (failure == null) {
                failure = status;
            }
        }
    }
}
