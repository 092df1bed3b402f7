package playback;

/** Stand-in for ExoPlayerImpl's class-initialisation marker read by renamed callbacks. */
public final class PlayerCore {
    public static final int CLASS_MARKER = 0;
    /** The player state its listeners are told about. */
    public int currentState;

    private PlayerCore() {
    }
}
