package player;

/** Stand-in for ExoPlayerImpl's class-initialisation marker read by renamed callbacks. */
public final class PlaybackEngine {
    public static final int defaultValue = 0;

    private PlaybackEngine() {
    }
}
