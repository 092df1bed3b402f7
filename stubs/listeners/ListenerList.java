package listeners;

/**
 * Stand-in for ExoPlayer's ListenerSet under the name the app uses; only its Action, which
 * delivers one event to one listener (invoke), is used.
 */
public final class ListenerList {
    private ListenerList() {
    }

    public interface Action {
        void invoke(Object listener);
    }
}
