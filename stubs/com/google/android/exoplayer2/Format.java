package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's Format, with the sample MIME type the app reads.
 */
public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
