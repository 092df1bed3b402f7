/*
 * A BaseTask whose onStart hook is empty, passing its callback straight to BaseTask.
 */
package app.analytics;

public final class NoOpInitializer extends BaseTask {
    public NoOpInitializer(TaskCallback taskCallback) {
        super(taskCallback);
    }

    @Override // app.analytics.BaseTask
    public final void onStart() {
    }
}
