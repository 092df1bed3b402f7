package kotlinx.coroutines.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in for kotlinx.coroutines' scheduler dispatcher (SchedulerCoroutineDispatcher) under its
 * renamed name: hands every task on to a library dispatcher, Dispatchers.IO unless a subclass
 * names another.
 */
public class e_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher target;

    public e_2() {
        this(Dispatchers.getIO());
    }

    protected e_2(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return target.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The library's dispatcher instead queues tasks on its own CoroutineScheduler.
        target.dispatch(context, block);
    }
}
