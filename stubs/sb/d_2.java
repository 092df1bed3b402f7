package sb;

/**
 * Stand-in for ExoPlayer's AudioFocusManager under its renamed name: c is the player control it
 * reports to, a() gives up the audio focus (this stand-in never holds any).
 */
public final class d_2 {
    public Object c;

    public void a() {
    }
}
