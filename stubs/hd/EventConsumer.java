package hd;

/** Stand-in for ExoPlayer's ListenerSet event callback under the name the app uses: takes one event. */
public interface EventConsumer {
    void accept(Object event);
}
