package app.mediasource;

/** Stand-in for ExoPlayer's MediaLoadData under the name the app uses; the app reads none of its fields. */
public final class MediaData {
    public MediaData() {
    }
}
