/*
 * A single-method hand-off point for Runnable work.
 */
package app.mainthread;

/**
 * Takes background work; {@link MainThreadExecutor} runs it on its serial executor.
 */
public interface Scheduler {
    void execute2(Runnable runnable);
}
