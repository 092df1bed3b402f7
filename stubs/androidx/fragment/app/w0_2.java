package androidx.fragment.app;

/** Stand-in for an ExoPlayer listener event (the player-error event sent on release) under its renamed name. */
public final class w0_2 implements hd.o_2.a_2 {
    /**
     * Delivers nothing to the listener, unlike ExoPlayer's release error event, which calls the
     * listener's onPlayerError.
     */
    @Override
    public void b(Object listener) {
    }
}
