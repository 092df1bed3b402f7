package h2;

import android.content.Context;

import app.work2.WorkManager;

/**
 * Stand-in for WorkManager's WorkManagerImpl under its renamed name: the app's WorkManager bound to
 * a context; g_2 hands its requests on to the real androidx.work.WorkManager of that context.
 */
public final class k_2 extends WorkManager {
    public final Context context;

    public k_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
