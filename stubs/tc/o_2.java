package tc;

/** Stand-in for ExoPlayer's MediaSource under its renamed name (ExoPlayer is not served). */
public abstract class o_2 {
}
