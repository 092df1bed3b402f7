package app.teldadex;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import au.com.dortelio.ui.view.CustomTextView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.Locale;
import java.util.Objects;

import app.prefs.PrefStringSet;
import app.resources2.ViewIds;

/**
 * One Runnable that serves several jobs, chosen by kind: 0 refreshes a TeldaDexFragment's
 * worked-time label, 1 ends scrubbing on a DefaultTimeBar, and any other value saves a
 * PrefStringSet. The target must match the kind, or the cast throws.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TeldaDexFragment fragment = (TeldaDexFragment) this.target;
                // The worked-time label is shown only while the status is "centre checkin" or
                // "signin"; any other status, null included, hides it.
                if (!Objects.equals(fragment.status, "centre checkin") && !Objects.equals(fragment.status, "signin")) {
                    View workedTime = (CustomTextView) fragment.findCachedView(ViewIds.report_listing_tv_worked_time);
                    if (workedTime != null) {
                        workedTime.setVisibility(View.GONE);
                    }
                } else {
                    int workedTimeId = ViewIds.report_listing_tv_worked_time;
                    View workedTime = (CustomTextView) fragment.findCachedView(workedTimeId);
                    if (workedTime != null) {
                        workedTime.setVisibility(View.VISIBLE);
                    }

                    // Time since the status was set, shown as hh:mm:ss
                    long elapsed = System.currentTimeMillis() - fragment.statusTime;
                    long sixty = 60;
                    long minuteMillis = sixty * 1000L;
                    long hourMillis = sixty * minuteMillis;
                    // Hours are not wrapped at 24, so 90,061,000 ms gives 25:01:01. A statusTime
                    // later than the current time gives a negative elapsed value and negative
                    // fields.
                    long hours = elapsed / hourMillis;
                    long remainder = elapsed % hourMillis;
                    long minutes = remainder / minuteMillis;
                    long seconds = remainder % minuteMillis / 1000L;
                    String elapsedText = String.format(Locale.US, "%02d:%02d:%02d",
                            new Object[]{hours, minutes, seconds});
                    TextView workedTimeText = (CustomTextView) fragment.findCachedView(workedTimeId);
                    if (workedTimeText != null) {
                        workedTimeText.setText(elapsedText);
                    }
                }
                return;
            }
            case 1: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                // Passing false ends scrubbing without cancelling it.
                timeBar.stopScrubbing(false);
                return;
            }
            default: {
                PrefStringSet prefSet = (PrefStringSet) this.target;
                // Holding the lock on values keeps the set from changing while it is being joined.
                synchronized (prefSet.values) {
                    SharedPreferences.Editor editor = prefSet.prefs.edit();
                    String key = prefSet.key;
                    // Each value is stored followed by the separator
                    StringBuilder builder = new StringBuilder();
                    // A trailing separator is left after the last value; for example {"a","b"}
                    // with "," gives "a,b,".
                    for (String value : prefSet.values) {
                        builder.append(value);
                        builder.append(prefSet.separator);
                    }
                    // commit() writes synchronously on whichever thread runs this task.
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
        }
    }

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
