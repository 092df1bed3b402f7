package coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** Stand-in for kotlinx.coroutines' CoroutineId under the name the app uses: a debug id in the coroutine's context. */
public final class CoroutineId extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<CoroutineId> KEY = new CoroutineContext.Key<CoroutineId>() {
    };

    public final long id;

    public CoroutineId(long id) {
        super(KEY);
        this.id = id;
    }

    @Override
    public String toString() {
        return "CoroutineId(" + id + ")";
    }
}
