package app.work.scheduling;

import androidx.work.Logger;

import scheduler.Scheduler;

import java.util.HashMap;

/**
 * Holds the scheduler that ScheduleWorkTask calls, the runnable scheduler, and a map of pending
 * runs.
 */
public final class DelayedWorkTracker 
{
    public final static String TAG;
    public final WorkScheduler scheduler;
    public final Scheduler runnableScheduler;
    public final HashMap pendingRuns;

    static {
        TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(WorkScheduler scheduler, Scheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        // Raw HashMap, so the compiler does not check keys or values; it starts empty.
        this.pendingRuns = new HashMap();
    }

}
