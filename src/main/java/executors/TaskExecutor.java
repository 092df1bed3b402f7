/*
 * Provides a process-wide singleton that is created lazily with double-checked locking. The static
 * mainExecutor forwards each runnable to the singleton's DefaultExecutor ioExecutor.
 * postToMainThread builds a main-looper handler on first use, also under double-checked locking on
 * the delegate's lock, and then posts the runnable to it.
 */
package executors;

import android.os.Looper;

import java.util.concurrent.Executor;

import scheduling.ResponseStringHelper;

public final class TaskExecutor extends ResponseStringHelper {
    public final DefaultExecutor mainHandler = new DefaultExecutor();
    public static volatile TaskExecutor instance;
    public static final Executor mainExecutor = new Executor() {

        @Override
        public final void execute(Runnable runnable) {
            // Resolves the singleton on every call, so the instance is created on the first
            // execute if it does not yet exist.
            TaskExecutor.getInstance().mainHandler.ioExecutor.execute(runnable);
        }
    };

    public final void postToMainThread(Runnable runnable) {
        DefaultExecutor delegate = mainHandler;
        // The main-thread handler is created lazily on first use.
        if(delegate.handler == null) {
            synchronized(delegate.lock) {
                if(delegate.handler == null)
                    delegate.handler = DefaultExecutor.createAsync(Looper.getMainLooper());
            }
        }
        delegate.handler.post(runnable);
    }

    public static TaskExecutor getInstance() {
        if(instance != null)
            return instance;
        // The volatile field lets the unlocked fast path see only a fully constructed instance.
        synchronized(TaskExecutor.class) {
            if(instance == null)
                instance = new TaskExecutor();
        }
        return instance;
    }
}
