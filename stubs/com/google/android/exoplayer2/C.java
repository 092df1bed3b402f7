package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's constants class C, with the track types the app reads.
 */
public final class C {
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;

    private C() {
    }
}
