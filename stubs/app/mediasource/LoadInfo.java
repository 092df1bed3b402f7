package app.mediasource;

/** Stand-in for ExoPlayer's LoadEventInfo under the name the app uses; the app reads none of its fields. */
public final class LoadInfo {
    public LoadInfo() {
    }
}
