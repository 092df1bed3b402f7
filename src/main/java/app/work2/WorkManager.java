/*
 * enqueue wraps the request in a singleton list, casts this manager to h2.k_2, and passes both to
 * a new h2.g_2, whose w method is then called.
 */
package app.work2;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {

    public final void enqueue(OneTimeWorkRequest request) {
        List list = Collections.singletonList(request);
        h2.k_2 manager = (h2.k_2) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        new h2.g_2(manager, null, list).w();
    }
}
