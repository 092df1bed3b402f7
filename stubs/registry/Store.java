package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for a media library's listener set (ExoPlayer's ListenerSet) under the name the app
 * uses: process runs the queued events, release ends it (later events are dropped). groups lists
 * related event ids by group; Value is the set of events one iteration reports.
 */
public class Store {
    public static final HashMap<Integer, HashSet<Integer>> groups = new HashMap<>();

    private final List<Runnable> queued = new ArrayList<>();
    public boolean released;

    public synchronized void queue(Runnable event) {
        if (!released) {
            queued.add(event);
        }
    }

    public void process() {
        List<Runnable> events;
        synchronized (this) {
            events = new ArrayList<>(queued);
            queued.clear();
        }
        for (Runnable event : events) {
            event.run();
        }
    }

    public synchronized void release() {
        released = true;
        queued.clear();
    }

    /** The events one iteration reports. */
    public static final class Value {
        public final HashSet<Integer> events = new HashSet<>();
    }
}
