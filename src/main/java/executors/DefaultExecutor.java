/*
 * Holds shared threading resources: a fixed pool of four named background threads, plus a handler
 * slot with the lock object that goes with it.
 */
package executors;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executors behind TaskExecutor: ioExecutor, four threads for disk work, and handler, the
 * main-thread handler made on first use under lock.
 */
public final class DefaultExecutor {
    public final Object lock = new Object();
    public volatile Handler handler;
    /**
     * Threads are named arch_disk_io_0, arch_disk_io_1 and so on; the counter only ever rises, so
     * a thread that replaces a dead one gets the next number.
     */
    public final ExecutorService ioExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger threadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName("arch_disk_io_" + threadId.getAndIncrement());
            return thread;
        }
    });

    /** A handler whose messages are not held back by vsync barriers, where the platform has one. */
    public static Handler createAsync(Looper looper) {
        // Handler.createAsync exists from API level 28; earlier versions get an ordinary handler
        // on the same looper.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
