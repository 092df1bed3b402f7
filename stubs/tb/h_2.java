package tb;

/**
 * Stand-in for ExoPlayer's internal player (and the analytics collector the player reports to)
 * under its renamed name: J is its handler; g(session) ends a playback session.
 */
public final class h_2 {
    public final hd.l_2 J = new hd.l_2();

    public void g(h_2 session) {
    }
}
