package sb;

/** Stand-in for ExoPlayer's IllegalSeekPositionException under its renamed name. */
public final class q0_2 extends IllegalStateException {
    public q0_2() {
    }
}
