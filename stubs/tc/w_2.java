package tc;

/** Stand-in for ExoPlayer's ProgressiveMediaExtractor under its renamed name; a_2 is its Factory. */
public interface w_2 {
    interface a_2 {
    }
}
