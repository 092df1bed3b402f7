package app.media.player;

/** Stand-in for an ExoPlayer playback state holder under the name the app uses: its value. */
public final class MediaState {
    public Object value;
}
