package mi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for Firebase Storage's task listener list under its renamed name: a adds a listener,
 * which is told on the main thread through the a_2 raiser once the task is in one of the states
 * of the mask (at once when it already is).
 */
public final class s_2 {
    public interface a_2 {
        void d(Object listener, o_2.a_2 snapshot);
    }

    private final o_2 task;
    private final int mask;
    private final a_2 raiser;
    private final ArrayList<Object> listeners = new ArrayList<>();

    public s_2(o_2 task, int mask, a_2 raiser) {
        this.task = task;
        this.mask = mask;
        this.raiser = raiser;
    }

    /**
     * The activity is ignored here, whereas Firebase Storage removes a listener tied to an
     * activity once that activity stops.
     */
    public void a(Activity activity, Object listener) {
        o_2.a_2 snapshot;
        synchronized (task) {
            listeners.add(listener);
            snapshot = (task.state & mask) != 0 ? task.snapshot : null;
        }
        if (snapshot != null) post(listener, snapshot);
    }

    void raise(o_2.a_2 snapshot) {
        ArrayList<Object> copy;
        synchronized (task) {
            copy = new ArrayList<>(listeners);
        }
        for (Object listener : copy) post(listener, snapshot);
    }

    private void post(Object listener, o_2.a_2 snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> raiser.d(listener, snapshot));
    }
}
