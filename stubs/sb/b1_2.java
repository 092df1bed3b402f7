package sb;

/** Stand-in for ExoPlayer's MediaSourceList under its renamed name; c_2 holds one source (a) with its uid (b). */
public final class b1_2 {
    private b1_2() {
    }

    public static final class c_2 {
        public final tc.k_2 a;
        public final Object b = new Object();

        public c_2(tc.o_2 source, boolean useLazyPreparation) {
            // Drops useLazyPreparation, which ExoPlayer's holder passes on to its
            // MaskingMediaSource.
            this.a = new tc.k_2(source);
        }
    }
}
