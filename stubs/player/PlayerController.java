package player;

/** Stand-in for ExoPlayerImpl's class-initialisation marker read by renamed callbacks. */
public final class PlayerController {
    public static final int DEFAULT_ID = 0;

    private PlayerController() {
    }
}
