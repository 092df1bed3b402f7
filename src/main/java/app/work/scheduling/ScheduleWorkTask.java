/*
 * Runnable that, when run, hands one WorkSpec to the tracker's Scheduler after logging the work's
 * id at debug level. Since it is a plain Runnable, it can be given to the tracker's
 * RunnableScheduler to run later.
 */
package app.work.scheduling;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class ScheduleWorkTask implements Runnable 
{
    public final DelayedWorkTracker tracker;
    public final WorkSpec workSpec;

    public ScheduleWorkTask(DelayedWorkTracker tracker, WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger.get().debug(DelayedWorkTracker.TAG,
                String.format("Scheduling work %s", workSpec.id));
        // Scheduling happens only here, on whatever thread runs this task, using the tracker's
        // scheduler at the moment of the call.
        tracker.scheduler.schedule(workSpec);
    }

}
