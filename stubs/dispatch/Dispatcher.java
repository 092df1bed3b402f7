package dispatch;

/**
 * Stand-in for a library's dispatcher under its renamed name; its Action connects one target to the
 * sink of a channel.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    public interface Action {
        void perform(Object target, Channel.Sink sink);
    }
}
