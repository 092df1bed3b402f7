package playback;

/** Stand-in for ExoPlayer's PlaybackInfo under its renamed name, with the field the app reads. */
public class PlaybackSnapshot {
    public boolean loading;
}
