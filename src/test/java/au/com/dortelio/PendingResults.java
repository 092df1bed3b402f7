/*
 * Gives Activity.createPendingResult a working body under Robolectric by using a one-shot
 * broadcast. Each call registers a receiver for a fresh action and returns a broadcast
 * PendingIntent for that action. When the intent is sent, the receiver unregisters itself and
 * calls onActivityResult with the request code, RESULT_OK and the data captured at creation,
 * whatever the sender attached.
 */
package au.com.dortelio;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's pending activity results (Activity.createPendingResult), which Robolectric has
 * none of: sending one hands RESULT_OK and its data to the activity's onActivityResult, as the
 * picture crop does. Tests that crop a picture take it with @Config(shadows = PendingResults.class).
 */
@Implements(Activity.class)
public class PendingResults extends ShadowActivity {
    @Implementation
    protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
        Context application = realActivity.getApplicationContext();
        // nanoTime keeps each call's action distinct, so one pending result does not wake
        // another's receiver.
        String action = "pending-result-" + System.nanoTime();
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver unregisters before delivering, so each pending result reaches
                // onActivityResult once.
                context.unregisterReceiver(this);
                callOnActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        // setPackage and RECEIVER_NOT_EXPORTED keep the broadcast inside the app. FLAG_IMMUTABLE
        // is OR-ed into the caller's flags because recent Android requires every PendingIntent to
        // state its mutability.
        return PendingIntent.getBroadcast(application, requestCode, new Intent(action).setPackage(application.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE | flags);
    }
}
