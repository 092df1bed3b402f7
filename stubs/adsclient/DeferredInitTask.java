/*
 * run only calls initializeNow on the manager.
 */
package adsclient;

import android.content.Context;

/** Stand-in for the mobile-ads SDK's deferred initialisation task. */
public final class DeferredInitTask implements Runnable {
    private final AdsSetupManager manager;
    private final Context context;

    public DeferredInitTask(AdsSetupManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeNow(context);
    }
}
