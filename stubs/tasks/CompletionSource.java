package tasks;

/**
 * Stand-in for Play services' TaskCompletionSource under the name the app's tasks use: complete
 * ends the task with its result (once; later calls are ignored).
 */
public final class CompletionSource<T> {
    private boolean completed;
    private T result;

    /**
     * A second call is dropped silently here, whereas TaskCompletionSource.setResult throws.
     */
    public synchronized void complete(T value) {
        if (!completed) {
            completed = true;
            result = value;
        }
    }

    public synchronized boolean isComplete() {
        return completed;
    }

    public synchronized T getResult() {
        return result;
    }
}
