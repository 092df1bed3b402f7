package tasks;

/** Stand-in for Play services' TaskCompletionSource under its renamed name: set once. */
public class TaskCompletion {
    private boolean done;
    private Object result;
    private Exception exception;

    /**
     * Later calls to this or setException are ignored here; the Play services methods throw
     * instead.
     */
    public synchronized void setResult(Object value) {
        if (!done) {
            done = true;
            result = value;
        }
    }

    public synchronized void setException(Exception error) {
        if (!done) {
            done = true;
            exception = error;
        }
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
