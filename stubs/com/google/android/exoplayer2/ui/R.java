package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer UI's resource ids: the overflow buttons of the player controls, which no
 * layout of this build holds (the values are outside the app's id range).
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int exo_overflow_show = 0x0f000001;
        public static final int exo_overflow_hide = 0x0f000002;

        private id() {
        }
    }
}
