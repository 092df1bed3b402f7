package id;

/**
 * Stand-in for ExoPlayer's VideoRendererEventListener under its renamed name: X reports a codec
 * error; a_2 (its EventDispatcher) holds the listener in b.
 */
public interface s_2 {
    void X(Exception error);

    final class a_2 {
        public s_2 b;
    }
}
