package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

/**
 * Stand-in for ExoPlayer's MimeTypes: getTrackType tells an audio MIME type from the rest, which
 * is all the app asks of it.
 */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static int getTrackType(String mimeType) {
        // Video and text types give UNKNOWN here, unlike ExoPlayer.
        return mimeType != null && mimeType.startsWith("audio/") ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_UNKNOWN;
    }
}
