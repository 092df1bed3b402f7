/*
 * Sends lifecycle events to its own registry by posting each one at the front of the handler's
 * queue. Before a new event is posted, the previous pending one is run at once if it has not run
 * yet. This keeps events in call order. The handler binds to the looper of the thread that runs
 * the constructor.
 */
package androidx.lifecycle;

import android.os.Handler;

public final class s_2
{
    public final LifecycleRegistry registry;
    public final Handler handler;
    public a_2 pending;

    // instantiation
    public s_2(LifecycleOwner owner)
    {
        super();
        this.registry = new LifecycleRegistry(owner);
        this.handler = new Handler();
    }

    public final void postEvent(Lifecycle.Event event)
    {
        a_2 pending = this.pending;
        if (pending != null)
        {
            pending.run();
        }

        a_2 postedEvent = new a_2(this.registry, event);

        this.handler.postAtFrontOfQueue(postedEvent);
        this.pending = postedEvent;

    }



    // nested class
    public static final class a_2 implements Runnable
    {
        public final Lifecycle.Event event;
        public final LifecycleRegistry registry;
        /**
         * Set after the first dispatch, so running directly from postEvent and again from the
         * queue delivers the event only once.
         */
        public boolean handled;

        // instantiation
        public a_2(LifecycleRegistry registry, Lifecycle.Event event)
        {
            super();
            this.handled = false;
            this.registry = registry;
            this.event = event;
        }

        @Override
        public final void run()
        {
            if (!this.handled)
            {
                this.registry.handleLifecycleEvent(this.event);
                this.handled = true;
            }
        }
    }
}
