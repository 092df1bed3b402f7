package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer UI's resource ids: the overflow buttons of the player controls, which no
 * layout of this build holds (the values are outside the app's id range), and the track
 * selection's "auto" label, kept among the app's strings.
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

    public static final class string {
        public static final int exo_track_selection_auto = au.com.dortelio.eikoh.R.string.exo_track_selection_auto;

        private string() {
        }
    }
}
