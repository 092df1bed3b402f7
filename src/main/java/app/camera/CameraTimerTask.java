/*
 * Writes the minutes and seconds since the video fragment's lastCaptureTime into the camera timer
 * view, then reposts itself on the fragment's mainHandler.
 */
package app.camera;

import android.widget.TextView;

import app.resources2.ViewIds;

import au.com.dortelio.ui.view.CustomTextView;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CameraTimerTask implements Runnable {
    public final VideoCaptureFragment fragment;

    public CameraTimerTask(VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    // Shows the elapsed recording time and schedules itself again every second
    @Override
    public final void run() {
        long n = System.currentTimeMillis();
        VideoCaptureFragment captureFragment = fragment;
        // Seconds are truncated. For example, 59,999 ms gives 59 and displays "0:59", while 61,000
        // ms displays "1:01".
        int elapsed = (int) ((n - captureFragment.lastCaptureTime) / 1000L);
        int minutes = elapsed / 60;
        int remainingSeconds = elapsed % 60;
        TextView timerView = (CustomTextView) captureFragment.findCachedView(ViewIds.camera_tv_timer);
        // If the timer view is missing, the text update is skipped, but the repost below still
        // runs, so the task keeps ticking.
        if (timerView != null) {
            Locale locale = Locale.US;
            String pattern = "%d:%02d";
            Object[] args = new Object[]{minutes, remainingSeconds};
            // The %02d pattern pads seconds to two digits, so 3 seconds shows as "0:03".
            String text = String.format(locale, pattern, Arrays.copyOf(args, 2));
            Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
            timerView.setText(text);
        }

        captureFragment.mainHandler.postDelayed(this, 1000L);
    }
}
