/*
 * An abstract task holding the callback it was given; subclasses supply onStart.
 */
package app.analytics;

/**
 * A task with a callback; onStart is its start step.
 */
public abstract class BaseTask {
    public final TaskCallback callback;

    public BaseTask(TaskCallback callback) {
        this.callback = callback;
    }

    public abstract void onStart();
}
