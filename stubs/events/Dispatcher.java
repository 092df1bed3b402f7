package events;

import stats.Counters;

/**
 * Stand-in for ExoPlayer's renderer event dispatcher under the name the app uses: tells its
 * listener when a decoder was enabled (with its counters) or released (with its name).
 */
public class Dispatcher {
    public final Listener listener;

    public Dispatcher(Listener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener at once on the caller's thread; ExoPlayer's dispatcher posts each event
     * to its handler.
     */
    public void notifyCounters(Counters counters) {
        if (listener != null) {
            listener.onEnabled(counters);
        }
    }

    public void notifyMessage(String decoderName) {
        if (listener != null) {
            listener.onReleased(decoderName);
        }
    }

    public interface Listener {
        void onEnabled(Counters counters);

        void onReleased(String decoderName);
    }

    /** One posted notification; dispatcher is where it goes. */
    public static final class Session {
        public final Dispatcher dispatcher;

        public Session(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
