package gc;

/** Stand-in for one of ExoPlayer's extractors under its renamed name. */
public final class w_2 implements xb.h_2 {
}
