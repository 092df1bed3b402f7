/*
 * Tracks outstanding pending results and task completion sources, each mapped to a flag, so they
 * can all be failed with one Status. Both maps are synchronized WeakHashMaps, so an entry can
 * vanish once its key is no longer strongly referenced elsewhere.
 */
package api.gac;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultMap {
    public final Map<BasePendingResult<?>, Boolean> pendingResults;
    public final Map<ff.k_2<?>, Boolean> pendingTasks;

    public PendingResultMap() {
        super();
        this.pendingResults = Collections.synchronizedMap(new WeakHashMap<BasePendingResult<?>, Boolean>());
        this.pendingTasks = Collections.synchronizedMap(new WeakHashMap<ff.k_2<?>, Boolean>());
    }

    /**
     * Fails an entry when explicit is true or the entry's stored flag is true. For example, with
     * explicit false, an entry stored with false is left pending.
     */
    public final void cancelPending(boolean explicit, Status status) {
        Map<?, ?> pendingResults;
        Map<?, ?> pendingTasks;

        // Each copy is taken while holding that map's monitor, as a synchronizedMap requires for
        // iteration. The copies are then walked outside the lock, so completions that remove
        // entries cannot disturb the loop.
        synchronized (this.pendingResults) {
            pendingResults = new HashMap<>(this.pendingResults);
        }

        synchronized (this.pendingTasks) {
            pendingTasks = new HashMap<>(this.pendingTasks);
        }

        Iterator<?> results = pendingResults.entrySet().iterator();
        Iterator<?> taskIterator;
        Map.Entry<?, ?> taskEntry;

        while (results.hasNext()) {
            Map.Entry<BasePendingResult<?>, ?> entry = (Map.Entry<BasePendingResult<?>, ?>) results.next();
            if (explicit || (Boolean) entry.getValue()) {
                // Pending results receive the bare Status.
                entry.getKey().c(status);
            }
        }

        taskIterator = pendingTasks.entrySet().iterator();

        while (taskIterator.hasNext()) {
            taskEntry = (Map.Entry<?, ?>)taskIterator.next();
            // Task sources instead fail with the Status wrapped in he.a_2.
            if (explicit || (Boolean) taskEntry.getValue()) {
                ((ff.k_2<?>) taskEntry.getKey()).c(new he.a_2(status));
            }
        }
    }
}
