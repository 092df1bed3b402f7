package wb;

/** Stand-in for ExoPlayer's DefaultDrmSessionManager under its renamed name. */
public final class b_2 implements k_2 {
    public final Object configuration;

    public b_2(Object configuration) {
        this.configuration = configuration;
    }
}
