package sb;

/**
 * Stand-in for ExoPlayer's Player under its renamed name: M and s read and set its track selection
 * parameters (also under their own names, getTrackSelectionParameters and
 * setTrackSelectionParameters); its event listener (b_2) callbacks do nothing unless overridden.
 */
public interface h1_2 {
    com.google.android.exoplayer2.trackselection.TrackSelectionParameters M();

    void s(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters);

    default com.google.android.exoplayer2.trackselection.TrackSelectionParameters getTrackSelectionParameters() {
        return M();
    }

    default void setTrackSelectionParameters(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters) {
        s(parameters);
    }

    interface b_2 {
        /** onPlaybackStateChanged. */
        default void P(int playbackState) {
        }

        /** Event carrying an fd.m_2 value; ignored unless overridden. */
        default void D(fd.m_2 value) {
        }

        /** Event carrying an int value of the playback info; ignored unless overridden. */
        default void f0(int value) {
        }

        /** onPlaybackSuppressionReasonChanged; ignored unless overridden. */
        default void s(int reason) {
        }

        /** onTracksInfoChanged; ignored unless overridden. */
        default void R(Object tracksInfo) {
        }

        /** onIsPlayingChanged; ignored unless overridden. */
        default void k0(boolean isPlaying) {
        }
    }
}
