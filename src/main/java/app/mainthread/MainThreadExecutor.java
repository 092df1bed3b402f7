package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import androidx.work.impl.utils.SerialExecutorImpl;

/**
 * Runs work on a serial executor backed by the given {@link ExecutorService} and
 * provides an {@link Executor} that posts to the main thread.
 */
public final class MainThreadExecutor implements Scheduler {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
     * execute().
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts without waiting; a command runs after the current main-thread message finishes.
     */
    public final Executor mainExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    /**
     * Work from execute2() goes through this wrapper over the given executor service, not the main
     * thread.
     */
    public final SerialExecutorImpl serialExecutor;

    public MainThreadExecutor(ExecutorService executorService) {
        this.serialExecutor = new SerialExecutorImpl(executorService);
    }

    @Override
    public final void execute2(Runnable runnable) {
        serialExecutor.execute(runnable);
    }
}
