/*
 * Dialog button handler that stores the current time, in milliseconds since the epoch, as the
 * app's sync time.
 */
package main.listeners;

import android.content.DialogInterface;

import java.util.Date;

import prefs.AppPrefs;

public final class SyncTimeClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPrefs.INSTANCE.setSyncTime(new Date().getTime());
    }
}
