package sb;

/** Stand-in for ExoPlayer's PlaybackInfo under its renamed name: f (and e) is the playback state. */
public final class f1_2 {
    public int f;

    /** The playback state, as the player reads it. */
    public int e = 1;
    /** The timeline. */
    public j1_2 a;
    /** The id of the playing period. */
    public tc.k_2.a_2 b = new tc.k_2.a_2();
    /** Buffered, position and total buffered times, in microseconds. */
    public long q;
    public long r;
    public long s;
    /** The playback suppression reason. */
    public int m;
    /** The track selector result; d is its tracks info. */
    public TrackSelectorResult i = new TrackSelectorResult();

    /** Stand-in for ExoPlayer's TrackSelectorResult: only its tracks info (d). */
    public static final class TrackSelectorResult {
        public Object d;
    }

    /** copyWithPlaybackState. */
    public f1_2 g(int playbackState) {
        f1_2 copy = copy();
        copy.e = playbackState;
        return copy;
    }

    /** copyWithLoadingMediaPeriodId. */
    public f1_2 a(tc.k_2.a_2 periodId) {
        f1_2 copy = copy();
        copy.b = periodId;
        return copy;
    }

    /**
     * Copies only these fields, whereas ExoPlayer's PlaybackInfo carries more into each copy, such
     * as playWhenReady, isLoading and the playback error.
     */
    private f1_2 copy() {
        f1_2 copy = new f1_2();
        copy.f = f;
        copy.e = e;
        copy.a = a;
        copy.b = b;
        copy.q = q;
        copy.r = r;
        copy.s = s;
        copy.m = m;
        copy.i = i;
        return copy;
    }
}
