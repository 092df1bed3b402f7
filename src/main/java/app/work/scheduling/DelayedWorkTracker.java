/*
 * Holds what a delayed-work scheduler works with: the WorkManager Scheduler that performs the
 * actual scheduling, a RunnableScheduler, and a map of pending runs. ScheduleWorkTask reads the
 * scheduler and TAG from here when it runs.
 */
package app.work.scheduling;

import androidx.work.Logger;

import androidx.work.RunnableScheduler;

import java.util.HashMap;

public final class DelayedWorkTracker 
{
    public final static String TAG;
    public final androidx.work.impl.Scheduler scheduler;
    public final RunnableScheduler runnableScheduler;
    /**
     * Raw HashMap that starts empty for each tracker.
     */
    public final HashMap pendingRuns;

    static {
        // The TAG is built once, when the class loads, and is shared by every tracker and by
        // ScheduleWorkTask's log line.
        TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(androidx.work.impl.Scheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.pendingRuns = new HashMap();
    }

}
