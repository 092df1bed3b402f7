/*
 * Dialog button handler that opens the configured app URL, resets the stored sync time to zero and
 * then finishes the main activity.
 */
package main.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.config.NavigatorHolder;
import prefs.AppPrefs;
import au.com.dortelio.ui.main.MainActivity;
import ui.KotlinIntrinsics;

public final class ClearConfigClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ClearConfigClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        // If the preferences are not loaded, or the stored value is null, an empty string is
        // passed as the URL instead of null.
        SharedPreferences preferences = AppPrefs.preferences;
        String appUrl;
        if (preferences != null) {
            appUrl = preferences.getString("PREF_CONFIG_APP_URL", "");
        } else {
            appUrl = null;
        }
        NavigatorHolder.Navigator.openPdfOrWebUrl(activity, appUrl == null ? "" : appUrl, "");
        // Setting zero here contrasts with SyncTimeClickListener, which stores the current time.
        AppPrefs.INSTANCE.setSyncTime(0L);
        activity.finish();
    }
}
