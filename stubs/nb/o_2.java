package nb;

/**
 * Stand-in for Google datatransport's WorkInitializer under its renamed name: b is its event
 * store (w lists the transport contexts) and c its work scheduler (b schedules one context).
 */
public final class o_2 {
    public final Store b;
    public final Scheduler c;

    public o_2(Store store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    public interface Store {
        Iterable<fb.s_2> w();
    }

    public interface Scheduler {
        void b(fb.s_2 context, int attempt);
    }
}
