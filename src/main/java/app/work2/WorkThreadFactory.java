/*
 * Creates threads whose names are built from a prefix chosen by the daemon flag and a per-factory
 * counter: "WM.task-" when the flag is true and "androidx.work-" otherwise.
 */
package app.work2;

import adapter.StringFormatter;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkThreadFactory implements ThreadFactory {
    public final boolean daemon;

    /**
     * incrementAndGet keeps thread numbers distinct when newThread runs on several threads at
     * once; the first thread created gets number 1.
     */
    public final AtomicInteger threadCount;

    public WorkThreadFactory(boolean daemon) {
        this.daemon = daemon;
        threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = daemon ? "WM.task-" : "androidx.work-";
        return new Thread(runnable, StringFormatter.builder(name)
                .append(threadCount.incrementAndGet())
                .toString());
    }
}
