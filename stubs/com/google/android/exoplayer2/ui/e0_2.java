package com.google.android.exoplayer2.ui;

import android.animation.ValueAnimator;

/**
 * Stand-in for ExoPlayer's StyledPlayerControlViewLayoutManager under its renamed name (ExoPlayer
 * cannot play under Robolectric): n shows the controls, q and r show and hide the overflow row,
 * g restarts the auto-hide timer; with no player view they animate nothing.
 */
public class e0_2 {
    public final ValueAnimator n = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator q = ValueAnimator.ofFloat(0f, 1f);
    public final ValueAnimator r = ValueAnimator.ofFloat(1f, 0f);

    /**
     * Empty here, so no auto-hide is scheduled, unlike the library's timer restart.
     */
    public void g() {
    }
}
