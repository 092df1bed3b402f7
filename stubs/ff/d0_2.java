package ff;

import java.util.ArrayDeque;

/**
 * Stand-in for Play services' task implementation under its renamed name: set once with a result
 * or an exception; b holds the listeners, w tells them once the task has ended.
 */
public final class d0_2<T> extends j_2<T> {
    public final Listeners<T> b = new Listeners<>();
    private boolean complete;
    private T result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    /**
     * Returns null while the task is still pending, and also after it failed. Play services'
     * Task.getResult throws IllegalStateException in the first case and RuntimeExecutionException
     * in the second.
     */
    @Override
    public synchronized T getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    synchronized boolean setResult(T value) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        return true;
    }

    synchronized boolean setException(Exception e) {
        if (complete) {
            return false;
        }
        complete = true;
        exception = e;
        return true;
    }

    /** Tells the queued listeners when the task has ended; before that they stay queued. */
    public void w() {
        if (isComplete()) {
            b.flush(this);
        }
    }

    /** The listeners waiting for the task. */
    public static final class Listeners<T> {
        private final ArrayDeque<u_2<T>> queue = new ArrayDeque<>();

        public synchronized void a(u_2<T> listener) {
            queue.add(listener);
        }

        void flush(j_2<T> task) {
            while (true) {
                u_2<T> next;
                synchronized (this) {
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.onComplete(task);
            }
        }
    }
}
