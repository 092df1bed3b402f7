package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer UI's R.id under its renamed name: the overflow buttons of the player
 * controls, which no layout of this build holds.
 */
public final class k_2 {
    public static final int exo_overflow_show = R.id.exo_overflow_show;
    public static final int exo_overflow_hide = R.id.exo_overflow_hide;

    private k_2() {
    }
}
