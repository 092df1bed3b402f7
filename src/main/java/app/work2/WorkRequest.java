/*
 * Base for work requests, holding an id, a spec and a set of tags. Its builder starts with a
 * random id, a spec made from that id and the worker class name, and a tag set that contains the
 * class name. build creates the request from the builder's current state and checks the spec's
 * constraints. It then gives the builder a new id and a copied spec, so a later build yields a
 * distinct request.
 */
package app.work2;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {

    public final UUID id;

    public final p2.p_2 workSpec;

    public final Set<String> tags;

    public WorkRequest(UUID id, p2.p_2 workSpec, HashSet tags) {
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }

    public static abstract class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {
        public p2.p_2 workSpec;
        public final HashSet tags = new HashSet<>();
        public UUID id = UUID.randomUUID();

        public WorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            workSpec = new p2.p_2(id.toString(), workerClass.getName());
            tags.add(workerClass.getName());
        }

        public final OneTimeWorkRequest build() {
            OneTimeWorkRequest.OneTimeWorkRequestBuilder builder = (OneTimeWorkRequest.OneTimeWorkRequestBuilder) this;
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest(builder);
            Constraints constraints = workSpec.j;
            boolean hasContentUriTriggers;
            if (Build.VERSION.SDK_INT >= 24) {
                // Content URI triggers count only from API 24, matching Constraints, which keeps
                // builder triggers only on those versions.
                hasContentUriTriggers = constraints.contentUriTriggers.triggers.size() > 0;
            } else {
                hasContentUriTriggers = false;
            }
            boolean hasSpecialConstraints = hasContentUriTriggers ||
                    constraints.deviceIdle || constraints.batteryNotLow || constraints.requiresCharging;
            // Fails when the spec's q flag is set together with any trigger, idle, battery-not-low
            // or charging constraint; network and storage constraints alone pass this check.
            if (workSpec.q && hasSpecialConstraints) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
            }
            // The request built above keeps the old id and spec object, so replacing them here
            // leaves it unchanged; the copied spec's a field is set to the new id string for the
            // next build.
            id = UUID.randomUUID();
            workSpec = new p2.p_2(workSpec);
            this.workSpec.a = id.toString();

            return workRequest;
        }
    }
}
