/*
 * Lets the keyboard's done action on the attendance mode screen run the same validatePin call as
 * case 0 of ActionClickListener2.
 */
package app.attendance;

import android.view.KeyEvent;
import android.widget.TextView;

import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import xm.i_2;

public final class AttendanceEditorActionListener implements TextView.OnEditorActionListener {
    public final AttendanceModeActivity activity;

    public AttendanceEditorActionListener(AttendanceModeActivity attendanceModeActivity) {
        this.activity = attendanceModeActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int noMode = AttendanceModeActivity.NO_MODE;
        AttendanceModeActivity attendanceModeActivity = this.activity;
        i_2.f(attendanceModeActivity, "this$0");
        // 6 is IME_ACTION_DONE
        if (actionId == 6) {
            attendanceModeActivity.validatePin();
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // after validatePin.
        return false;
    }
}
