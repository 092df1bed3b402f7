package media;

/** Stand-in for ExoPlayer's ProgressiveMediaPeriod.Listener under its renamed name. */
public interface SourceInfoListener {
    void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
}
