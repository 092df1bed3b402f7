package tc;

/**
 * Stand-in for ExoPlayer's MaskingMediaSource under its renamed name: the source it wraps, and n,
 * the id of the period it shows first (a_2, a MediaPeriodId whose a is the period's uid).
 */
public final class k_2 {
    public final o_2 source;
    public final a_2 n = new a_2();

    public k_2(o_2 source) {
        this.source = source;
    }

    public static final class a_2 {
        public Object a = new Object();
    }
}
