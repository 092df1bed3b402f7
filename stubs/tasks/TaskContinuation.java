package tasks;

/**
 * Stand-in for Play services' Continuation under its renamed name: then is told the finished task.
 * Callbacks take the task under either of its renamed names; a TaskHandle goes to whichever the
 * callback implements.
 */
public interface TaskContinuation {
    default Object then(TaskHandle task) throws Exception {
        return then((TaskResult) task);
    }

    default Object then(TaskResult task) throws Exception {
        throw new UnsupportedOperationException("then");
    }
}
