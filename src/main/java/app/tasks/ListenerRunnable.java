/*
 * Hands a counters object to the dispatcher of a session, with the id choosing the branch and the
 * first and second fields holding the two arguments. Every id except 0 takes that branch.
 */
package app.tasks;

import events.Dispatcher;
import stats.Counters;
import util.Constants;

import java.util.ArrayList;

public final class ListenerRunnable implements Runnable {
    public final int id;

    /**
     * Dispatcher session for the default branch, or a CursorCallback when id is 0.
     */
    public final Object first;

    public final Object second;

    public ListenerRunnable(final int id, final Object first, final Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.id) {
            default: {
                final Dispatcher.Session session = (Dispatcher.Session) this.first;
                final Counters counters = (Counters) this.second;
                session.getClass();
                // only waits for the counters' lock before they are handed on
                synchronized (counters) {
                }
                // The dispatcher is read from the session when run executes, not at construction.
                final Dispatcher dispatcher = session.dispatcher;
                final int level = Constants.level;
                dispatcher.notifyCounters(counters);
                break;
            }
            case 0: {
                ((CursorCallback) this.first).getClass();
                new ArrayList<>(0);
                throw null;
            }
        }
    }
}
