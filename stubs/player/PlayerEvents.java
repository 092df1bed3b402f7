package player;

/** Stand-in for ExoPlayer's Player.EventListener as some callbacks name it. */
public interface PlayerEvents {
    interface Listener {
        void onStateChanged(int state, boolean active);
    }
}
