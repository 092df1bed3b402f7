/*
 * Callbacks a job host uses to finish a job, complete a wakeful intent and ask whether a start
 * id's upload was the last one processed.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks {
    void completeWakefulIntent(Intent intent);

    void finishJob(JobParameters jobParameters);

    boolean isLastUploadProcessed(int i);
}
