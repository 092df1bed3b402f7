package tasks;

/** Stand-in for a library's task runner under its renamed name; its Callback is the task run. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public interface Callback {
        void run();
    }
}
