package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Job;

/**
 * Stand-in for kotlinx.coroutines' AbstractCoroutine under the name the app uses, in its older
 * form: the parent job is attached by a separate initParentJob() call after construction.
 */
public abstract class BaseCoroutine<T> extends AbstractCoroutine<T> {
    private final CoroutineContext parentContext;

    public BaseCoroutine(CoroutineContext parentContext, boolean active) {
        super(parentContext, false, active);
        this.parentContext = parentContext;
    }

    /** Attaches this coroutine as a child of the parent context's job, if it has one. */
    public final void initParentJob() {
        initParentJob((Job) parentContext.get(Job.Key));
    }
}
