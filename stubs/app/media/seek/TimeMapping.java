package app.media.seek;

/** Stand-in for an ExoPlayer time-to-position mapping under the name the app uses. */
public final class TimeMapping {
    private TimeMapping() {
    }

    /** Maps a time in microseconds to a position. */
    public interface Mapper {
        long toPosition(long timeUs);
    }
}
