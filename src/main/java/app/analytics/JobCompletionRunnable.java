/*
 * Runs once a start request is handled. It asks the host's service whether startId was the last
 * upload processed, and only then logs twice at verbose level and completes the wakeful intent;
 * otherwise it does nothing.
 */
package app.analytics;

import android.content.Intent;

public final class JobCompletionRunnable implements Runnable {
    public final MeasurementJobHost host;
    public final int startId;
    public final Logger logger;
    public final Intent intent;

    public JobCompletionRunnable(MeasurementJobHost measurementJobHost, int i, Logger logger, Intent intent) {
        this.host = measurementJobHost;
        this.startId = i;
        this.logger = logger;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementJobHost measurementJobHost = this.host;
        // The host's service must implement JobCallbacks, or this cast throws ClassCastException.
        JobCallbacks jobCallbacks = (JobCallbacks) measurementJobHost.service;
        int i = this.startId;
        if (jobCallbacks.isLastUploadProcessed(i)) {
            this.logger.verbose.logWithValue(i, "Local AppMeasurementService processed last upload request. StartId");
            measurementJobHost.getLogger().verbose.log("Completed wakeful intent.");
            jobCallbacks.completeWakefulIntent(this.intent);
        }
    }
}
