package sb;

/** Stand-in for ExoPlayer's DefaultLoadControl under its renamed name. */
public final class k_2 {
    public k_2() {
    }
}
