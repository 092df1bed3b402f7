package gd;

/** Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy under its renamed name. */
public final class u_2 {
    public u_2() {
    }
}
