package media;

/** Stand-in for ExoPlayer's Player under its renamed name: only its PositionInfo (Position). */
public final class Playback {
    private Playback() {
    }

    /** A playback position (Player.PositionInfo); the stand-in player reports none. */
    public static class Position {
    }
}
