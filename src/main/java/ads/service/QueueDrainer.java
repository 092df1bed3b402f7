/*
 * Runnable that sends one event to a Dispatcher twice, first with the "to" deque and then with the
 * "of" deque, passing each deque's label as the third argument.
 */
package ads.service;

import com.google.android.gms.internal.ads.xy0;

import java.util.ArrayDeque;

public final class QueueDrainer implements Runnable {
    public final ArrayDeque to;
    public final xy0 event;
    public final ArrayDeque of;
    public final Dispatcher dispatcher;

    @Override
    public void run() {
        xy0 nEvent = event;
        ArrayDeque drainTo = to;
        dispatcher.dispatch(nEvent, drainTo, "to");
        ArrayDeque arrayDeque = of;
        dispatcher.dispatch(nEvent, arrayDeque, "of");
    }

    /**
     * Only references are stored, so the deques the dispatcher gets are the caller's own objects.
     */
    public QueueDrainer(Dispatcher dispatcher, xy0 event, ArrayDeque to, ArrayDeque of) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.to = to;
        this.of = of;
    }
}
