package sb;

/**
 * Stand-in for ExoPlayer's Player under its renamed name: M and s read and set its track selection
 * parameters; its event listener (b_2) callbacks do nothing unless overridden.
 */
public interface h1_2 {
    com.google.android.exoplayer2.trackselection.TrackSelectionParameters M();

    void s(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters);

    interface b_2 {
        /** onPlaybackStateChanged. */
        default void P(int playbackState) {
        }
    }
}
