package sb;

/**
 * Stand-in for ExoPlayer's ExoPlayerImpl under its renamed name (ExoPlayer is not served): it keeps
 * the playlist, position and playback info it is given and plays nothing.
 */
public final class g0_2 {
    public static int H;

    private g0_2() {
    }

    /** Pending operations not yet confirmed by the internal player. */
    public int w;
    /** The media source holders of the playlist, with the shuffle order A. */
    public final java.util.ArrayList<a_2> l = new java.util.ArrayList<>();
    public tc.d0_2 A = new tc.d0_2(0);
    /** useLazyPreparation. */
    public boolean m;
    /** The playback info. */
    public f1_2 E = new f1_2();
    /** The internal player, its handler (f), the listeners (i), the analytics collector (q) and session (o). */
    public final k0_2 h = new k0_2();
    public final hd.l_2 f = new hd.l_2();
    public final hd.o_2 i = new hd.o_2();
    public final tb.h_2 q = new tb.h_2();
    public tb.h_2 o;
    private long positionMs;
    private int windowIndex;

    public g0_2(android.content.Context context) {
    }

    /** isPlaying: whether the playback info is ready and not suppressed. */
    public static boolean g0(f1_2 playbackInfo) {
        // Leaves out the playWhenReady check that ExoPlayer's isPlaying also makes; 3 is
        // Player.STATE_READY and 0 means no suppression.
        return playbackInfo.e == 3 && playbackInfo.m == 0;
    }

    /** getCurrentWindowIndex. */
    public int d0() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** getPeriodPositionOrMaskWindowPosition: the window and position to keep in the new timeline. */
    public Object e0(j1_2 timeline, int windowIndex, long positionMs) {
        // Also records the window and position as current, which ExoPlayer's lookup does not do;
        // that lookup returns a period uid and a position.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
        return new long[]{windowIndex, positionMs};
    }

    /** maskTimelineAndPosition. */
    public f1_2 h0(f1_2 playbackInfo, j1_2 timeline, Object periodPosition) {
        f1_2 masked = playbackInfo.g(playbackInfo.e);
        masked.a = timeline;
        return masked;
    }

    /** getCurrentPositionUsInternal. */
    public long c0(f1_2 playbackInfo) {
        return hd.h0_2.w(positionMs);
    }

    /** updatePlaybackInfo. */
    public void l0(f1_2 playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
                   boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason,
                   long discontinuityWindowStartPositionUs, int ignored) {
        // Only stores the info, whereas ExoPlayer's version also notifies listeners of what
        // changed.
        E = playbackInfo;
    }

    /** seekTo. */
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    /** A playlist entry: the id of its first period and its uid. */
    public static final class a_2 {
        public final tc.k_2.a_2 periodId;
        public final Object uid;

        public a_2(tc.k_2.a_2 periodId, Object uid) {
            this.periodId = periodId;
            this.uid = uid;
        }
    }
}
