package playback;

/** Stand-in for ExoPlayer's Player under the renamed name some callbacks use: its Listener. */
public interface Player {
    interface Listener {
        default void onLoadingChanged(boolean loading) {
        }

        default void onLoadingStateChanged(boolean loading) {
        }

        default void onMediaDetailsChanged(MediaDetails details) {
        }

        default void onCurrentStateChanged(int state) {
        }
    }
}
