/*
 * One-second timer that, on finishing, clears the activity's timer reference and sets
 * `pinAttempts` back to 0. Ticks do nothing.
 */
package app.attendance;

import android.os.CountDownTimer;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

public final class ResetTimer extends CountDownTimer {
    public ResetTimer(AttendanceModeActivity attendanceModeActivity) {
        super(1000L, 1000L);
        this.activity = attendanceModeActivity;
    }

    @Override
    public final void onFinish() {
        AttendanceModeActivity attendanceModeActivity = this.activity;
        // Nulling the reference lets the activity tell that no countdown is running any more.
        attendanceModeActivity.countDownTimer = null;
        attendanceModeActivity.pinAttempts = 0;
    }

    @Override
    public final void onTick(long l) {
    }

    public final AttendanceModeActivity activity;

}
