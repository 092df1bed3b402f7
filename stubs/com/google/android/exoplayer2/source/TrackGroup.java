package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for ExoPlayer's TrackGroup: the formats of a group of tracks, read by index.
 */
public final class TrackGroup {
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // No equals is defined here, so groups with equal formats stay distinct map keys, unlike
        // ExoPlayer's.
        this.formats = formats;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
