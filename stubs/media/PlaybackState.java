package media;

/**
 * Stand-in for a media library's player state (ExoPlayer's Player) under its renamed name;
 * Change is the kind of change an event reports. Only named, never read, by the renamed code.
 */
public final class PlaybackState {
    private PlaybackState() {
    }

    public static final class Change {
    }
}
