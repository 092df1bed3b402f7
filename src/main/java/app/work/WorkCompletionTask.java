package app.work;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.ResultFuture;

public final class WorkCompletionTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ResultFuture inner;

    @Override
    public final void run() {
        // The lock makes the J check and the call on K one step with respect to other code
        // synchronized on the same object.
        synchronized (worker.I) {
            if (worker.J) {
                worker.K.j(new ListenableWorker.Result.Retry());
            } else {
                worker.K.l(inner);
            }
        }
    }

    public WorkCompletionTask(ConstraintTrackingWorker constraintTrackingWorker, ResultFuture resultFuture) {
        worker = constraintTrackingWorker;
        inner = resultFuture;
    }
}
