/*
 * Performs one deferred delivery chosen by id. It sends an event to a listener taken from a map
 * entry's key, sends a message to a session's dispatcher, or acquires a loader session for a
 * pending request. Any id other than 0, 1 and 2 takes the listener branch. Both argument objects
 * are cast per branch, so their types must match the id.
 */
package app.tasks;

import android.os.Looper;

import events.Dispatcher;
import listeners.Event;
import listeners.Listener;
import media.ArrayUtils;
import session.Loader;
import util.Constants;

import java.util.Collections;
import java.util.Map;

public final class SwitchRunnable implements Runnable {
    public final int id;
    public final Object second;

    public final Object first;

    public SwitchRunnable(final int id, final Object first, final Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int n = this.id;
        final Object first = this.first;
        final Object second = this.second;
        switch (n) {
            default: {
                final Map.Entry entry = (Map.Entry) first;
                final Event event = (Event) second;
                ((Listener) entry.getKey()).onEvent(event);
                break;
            }
            case 2: {
                final Loader.Pending pending = (Loader.Pending) first;
                final ArrayUtils arrayUtils = (ArrayUtils) second;
                final Loader loader = pending.loader;
                // Acquires a session only while the loader's open count is non-zero and this
                // request hasn't been released, so a request released before this runs gets no
                // session.
                if (loader.openCount != 0 && !pending.released) {
                    final Looper looper = loader.looper;
                    looper.getClass();
                    // The new session is stored on the pending request, and the request is added
                    // to the loader's references.
                    pending.session = loader.acquire(looper, pending.eventTarget, arrayUtils, false);
                    loader.references.add(pending);
                    break;
                }
                break;
            }
            case 1: {
                final Dispatcher.Session session = (Dispatcher.Session) first;
                final String s = (String) second;
                session.getClass();
                final int level = Constants.level;
                session.dispatcher.notifyMessage(s);
                break;
            }
            case 0: {
                ((CursorCallback) first).getClass();
                Collections.emptyList();
                throw null;
            }
        }
    }
}
