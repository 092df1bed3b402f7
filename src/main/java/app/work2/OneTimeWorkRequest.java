/*
 * A one-time work request built from its builder's id, spec and tags; the builder sets the spec's
 * d field to the OverwritingInputMerger class name after the base builder creates the spec.
 */
package app.work2;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(OneTimeWorkRequestBuilder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }

    public static final class OneTimeWorkRequestBuilder extends WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {

        public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            workSpec.d = OverwritingInputMerger.class.getName();
        }
    }
}
