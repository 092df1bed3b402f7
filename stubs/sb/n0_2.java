package sb;

/** Stand-in for ExoPlayer's Format under its renamed name, named by the app only as a type. */
public class n0_2 {
}
