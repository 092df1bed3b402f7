package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Stand-in for Play services' BaseImplementation.ApiMethodImpl under its renamed name: a call of
 * client A whose result is R; h marks it as started.
 */
public abstract class a_2<R, A> extends BasePendingResult<R> {
    public boolean started;

    public final void h() {
        started = true;
    }
}
