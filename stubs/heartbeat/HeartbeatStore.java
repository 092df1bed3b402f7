package heartbeat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for Firebase's heartbeat controller (not on the class path): storageProvider gives the
 * store of heartbeats (one entry per user agent with the dates it was seen), kept in memory.
 */
public final class HeartbeatStore {
    public final Storage storage = new Storage();
    public final Supplier<Storage> storageProvider = () -> storage;

    /** The stored heartbeats. */
    public static final class Storage {
        private final ArrayList<HeartbeatEntry> heartbeats = new ArrayList<>();

        public synchronized void add(HeartbeatEntry entry) {
            heartbeats.add(entry);
        }

        public synchronized List<HeartbeatEntry> getAllHeartbeats() {
            return new ArrayList<>(heartbeats);
        }

        public synchronized void deleteAllHeartbeats() {
            heartbeats.clear();
        }
    }
}
