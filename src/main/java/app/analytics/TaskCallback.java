package app.analytics;

/**
 * Told about a task's progress; the task keeps it from construction.
 */
public interface TaskCallback {
}
