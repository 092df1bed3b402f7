package fd;

/** Stand-in for ExoPlayer's DefaultExtractorsFactory under its renamed name. */
public final class f_2 {
    public f_2() {
    }
}
