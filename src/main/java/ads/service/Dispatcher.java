/*
 * Adds an event to a shared ArrayDeque under the deque's own lock, so whoever drains it must
 * synchronize on that same deque.
 */
package ads.service;

import com.google.android.gms.internal.ads.xy0;

import java.util.ArrayDeque;

/**
 * Hands an event to a queue of listeners; the name says which queue it is.
 */
public class Dispatcher {
    /** Adds the event to the queue, which its owner drains in order. */
    public void dispatch(xy0 event, ArrayDeque queue, String name) {
        synchronized (queue) {
            queue.add(event);
        }
    }
}
