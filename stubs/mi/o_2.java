package mi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for Firebase Storage's StorageTask under its renamed name. x queues the task and does
 * its work on the calling thread; b, c and d hold the success, failure and progress listeners,
 * which are told on the main thread, also when added after the task ended.
 */
public abstract class o_2 extends ff.j_2<o_2.a_2> {
    public static final int STATE_QUEUED = 2;
    public static final int STATE_IN_PROGRESS = 4;
    public static final int STATE_FAILURE = 64;
    public static final int STATE_SUCCESS = 128;

    /** The state changes a task may make, by state. */
    public static final HashMap<Integer, HashSet<Integer>> j = new HashMap<>();

    static {
        j.put(1, new HashSet<>(Arrays.asList(STATE_QUEUED)));
        j.put(STATE_QUEUED, new HashSet<>(Arrays.asList(STATE_IN_PROGRESS, STATE_FAILURE)));
        j.put(STATE_IN_PROGRESS, new HashSet<>(Arrays.asList(STATE_SUCCESS, STATE_FAILURE)));
    }

    public volatile int state = 1;
    public volatile a_2 snapshot;

    public final s_2 b = new s_2(this, STATE_SUCCESS, (listener, result) -> ((ff.g_2) listener).a(result));
    public final s_2 c = new s_2(this, STATE_FAILURE, (listener, result) -> ((ff.f_2) listener).e(result.getError()));
    public final s_2 d = new s_2(this, STATE_IN_PROGRESS | STATE_SUCCESS, (listener, result) -> ((e_2) listener).a(result));

    /** Does the task's work and returns its final snapshot (with an error when it failed). */
    protected abstract a_2 run();

    /** Queues the task and runs it; listeners hear of the result on the main thread. */
    public final o_2 x() {
        if (state != 1) return this;
        p_2.c.a(this);
        // State goes straight to in progress without checking j and can't be paused or cancelled
        // here, whereas Firebase Storage checks each state change against its table of valid
        // moves.
        state = STATE_QUEUED;
        state = STATE_IN_PROGRESS;
        a_2 result;
        try {
            // The work runs right here on the calling thread, where Firebase Storage runs a task
            // on its own executor, so x returns only after the task has ended.
            result = run();
        } catch (RuntimeException e) {
            result = failed(e);
        }
        snapshot = result;
        if (result.getError() == null) {
            // Progress listeners hear just once, with the final snapshot, right before success;
            // Firebase Storage tells them repeatedly while the bytes are sent.
            d.raise(result);
            state = STATE_SUCCESS;
            b.raise(result);
        } else {
            state = STATE_FAILURE;
            c.raise(result);
        }
        p_2.c.b(this);
        return this;
    }

    /** The snapshot given when the work threw before it could make one. */
    protected abstract a_2 failed(Exception error);

    public final o_2 addOnSuccessListener(ff.g_2 listener) {
        b.a(null, listener);
        return this;
    }

    public final o_2 addOnFailureListener(ff.f_2 listener) {
        c.a(null, listener);
        return this;
    }

    public final o_2 addOnProgressListener(e_2 listener) {
        d.a(null, listener);
        return this;
    }

    @Override
    public boolean isComplete() {
        return state == STATE_SUCCESS || state == STATE_FAILURE;
    }

    @Override
    public a_2 getResult() {
        return snapshot;
    }

    @Override
    public Exception getException() {
        a_2 result = snapshot;
        return result == null ? null : result.getError();
    }

    /** Stand-in for the task snapshot: bytes sent so far and the error, if the task failed. */
    public interface a_2 {
        Exception getError();

        long getBytesTransferred();
    }
}
