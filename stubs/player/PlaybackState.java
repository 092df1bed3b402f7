package player;

/** Stand-in for ExoPlayer's PlaybackInfo under its renamed name, with the fields the app reads. */
public class PlaybackState {
    public Object value;
    public int state;
    public boolean active;
}
