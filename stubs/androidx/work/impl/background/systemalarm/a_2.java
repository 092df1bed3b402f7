package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkGenerationalId;

/**
 * Stand-in for WorkManager's alarm command intents (CommandHandler, work-runtime) under the renamed
 * name app.alarm.AlarmScheduler uses; it sits in CommandHandler's package to hand on to its
 * package-private intent builder.
 */
public final class a_2 {
    private a_2() {
    }

    /** The delay-met intent for a work spec (first generation), as CommandHandler builds it. */
    public static Intent a(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0));
    }
}
