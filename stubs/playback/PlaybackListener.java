package playback;

/**
 * Stand-in for an ExoPlayer playback listener under the name the app uses; its callbacks do
 * nothing unless overridden. EventInfo is the event's description.
 */
public interface PlaybackListener {
    default void onPlaybackEvent() {
    }

    default void onPlaybackUpdate() {
    }

    default void onPlaybackReset() {
    }

    final class EventInfo {
    }
}
