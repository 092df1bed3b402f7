package mb;

import fb.n_2;
import fb.s_2;

/**
 * Stand-in for Google datatransport's DefaultScheduler under its renamed name; only its event
 * store (d, persisting an event) and its work scheduler (a, scheduling an upload attempt) are read.
 */
public final class b_2 {
    public interface EventStore {
        void r(s_2 transportContext, n_2 event);
    }

    public interface WorkScheduler {
        void b(s_2 transportContext, int attemptNumber);
    }

    public final WorkScheduler a;
    public final EventStore d;

    public b_2(WorkScheduler workScheduler, EventStore eventStore) {
        this.a = workScheduler;
        this.d = eventStore;
    }
}
