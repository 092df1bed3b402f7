/*
 * Updates the audio fragment's timer text with the minutes and seconds since recordStartTime, then
 * reposts itself on the fragment's timerHandler.
 */
package app.camera;

import au.com.dortelio.ui.view.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import app.resources2.ViewIds;

import java.util.Arrays;
import java.util.Locale;

public final class AudioTimerTask implements Runnable {
    public final AudioRecordFragment fragment;

    // Shows the elapsed recording time and schedules itself again every second
    @Override
    public void run() {
        long n = System.currentTimeMillis();
        AudioRecordFragment recordFragment = fragment;
        // Whole seconds come from integer division. For example, 125,000 ms elapsed gives 125 s,
        // which is 2 minutes and 5 seconds and displays as "2:05".
        int elapsed = (int) ((n - recordFragment.recordStartTime) / 1000L);
        int minutes = elapsed / 60;
        int remainingSeconds = elapsed % 60;
        CustomTextView timerView = (CustomTextView) recordFragment.findCachedView(ViewIds.audio_tv_timer);
        // Locale.US keeps the digits ASCII whatever the device language is.
        Locale locale = Locale.US;
        String pattern = "%d:%02d";
        Object[] args = new Object[]{minutes, remainingSeconds};
        String text = String.format(locale, pattern, Arrays.copyOf(args, 2));
        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
        timerView.setText(text);
        // The task keeps running once a second for as long as nothing removes it from
        // timerHandler.
        recordFragment.timerHandler.postDelayed(this, 1000L);
    }

    public AudioTimerTask(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }
}
