package app.media.seek;

/**
 * Stand-in for an ExoPlayer constant-rate seek map under the name the app uses: the number of
 * frames per second (rate) and of frames in all (count).
 */
public final class SeekPoints {
    public long rate;
    public long count;
}
