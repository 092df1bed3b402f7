package h2;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.Operation;
import androidx.work.OutOfQuotaPolicy;

import app.work2.Constraints;
import app.work2.ContentUriTriggers;
import app.work2.OneTimeWorkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WorkManager's WorkContinuationImpl under its renamed name: w() enqueues the
 * requests with the real androidx.work.WorkManager, each turned into the real request with the
 * same id, worker, tags, input merger, constraints and expedited flag.
 */
public final class g_2 {
    public final k_2 manager;
    public final String name;
    public final List<?> requests;

    public g_2(k_2 manager, String name, List<?> requests) {
        this.manager = manager;
        this.name = name;
        this.requests = requests;
    }

    public Operation w() {
        List<androidx.work.OneTimeWorkRequest> work = new ArrayList<>();
        for (Object request : requests) {
            work.add(toWorkRequest((OneTimeWorkRequest) request));
        }
        // The name is never passed on, and all requests are enqueued as plain work. WorkManager's
        // own named continuation enqueues them as unique work under that name.
        return androidx.work.WorkManager.getInstance(manager.context).enqueue(work);
    }

    @SuppressWarnings("unchecked")
    private static androidx.work.OneTimeWorkRequest toWorkRequest(OneTimeWorkRequest request) {
        Class<? extends ListenableWorker> worker;
        Class<? extends androidx.work.InputMerger> merger = null;
        try {
            worker = Class.forName(request.workSpec.c).asSubclass(ListenableWorker.class);
            if (request.workSpec.d != null) {
                merger = Class.forName(request.workSpec.d).asSubclass(androidx.work.InputMerger.class);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown class in work request " + request.id, e);
        }
        // No input data, initial delay or backoff is set on the built request, so each worker
        // starts with empty input. WorkManager gives a worker its own request's input.
        androidx.work.OneTimeWorkRequest.Builder builder = new androidx.work.OneTimeWorkRequest.Builder(worker);
        builder.setId(request.id);
        for (String tag : request.tags) {
            builder.addTag(tag);
        }
        if (merger != null) {
            builder.setInputMerger(merger);
        }
        builder.setConstraints(toConstraints(request.workSpec.j));
        if (request.workSpec.q) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        return builder.build();
    }

    private static androidx.work.Constraints toConstraints(Constraints constraints) {
        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.valueOf(constraints.networkType.name()))
                .setRequiresBatteryNotLow(constraints.batteryNotLow)
                .setRequiresCharging(constraints.requiresCharging)
                .setRequiresStorageNotLow(constraints.storageNotLow);
        if (Build.VERSION.SDK_INT >= 23) {
            builder.setRequiresDeviceIdle(constraints.deviceIdle);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            for (Object trigger : constraints.contentUriTriggers.triggers) {
                ContentUriTriggers.Trigger uriTrigger = (ContentUriTriggers.Trigger) trigger;
                builder.addContentUriTrigger(uriTrigger.uri, uriTrigger.triggerForDescendants);
            }
        }
        return builder.build();
    }
}
