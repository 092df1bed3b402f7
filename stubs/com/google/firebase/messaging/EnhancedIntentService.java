package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Messaging's EnhancedIntentService (Firebase is not served): a service that
 * handles each intent it gets with c (handleIntent), which does nothing here.
 */
public abstract class EnhancedIntentService extends Service {
    public static int H;

    /** handleIntent. */
    public void c(Intent intent) {
    }

    /**
     * Null here; Firebase's service returns a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
