package hd;

/**
 * Stand-in for ExoPlayer's ListenerSet under its renamed name: its Event callback (a_2) delivers
 * one event to one listener (b); b queues an event, a sends the queued ones, c releases the set.
 */
public final class o_2 {
    public o_2() {
    }

    public interface a_2 {
        void b(Object listener);
    }

    /** queueEvent: keeps event for each listener until flushed (this stand-in has no listeners). */
    public void b(int eventFlag, a_2 event) {
    }

    /** flushEvents. */
    public void a() {
    }

    /** release. */
    public void c() {
    }
}
