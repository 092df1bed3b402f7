package xb;

/** Stand-in for ExoPlayer's DefaultExtractorsFactory (as the extractor factory's payload) under its renamed name. */
public final class f_2 {
    public f_2() {
    }
}
