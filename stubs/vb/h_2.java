package vb;

/** Stand-in for an ExoPlayer class under its renamed name, named by the app only as a parameter type. */
public class h_2 {
}
