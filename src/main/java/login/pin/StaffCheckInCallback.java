/*
 * Receives the outcome of an attendance flow started from PinFragment and reports it through the
 * fragment's messages. A true duty status also asks the responsive-person panel to reload. A
 * failed check-in shows an error and starts the flow again with the same value and a fresh
 * callback.
 */
package login.pin;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment;

import app.attendance3.AttendanceCallback;

public final class StaffCheckInCallback implements AttendanceCallback {
    public final PinFragment fragment;

    public StaffCheckInCallback(PinFragment pinFragment) {
        this.fragment = pinFragment;
    }

    @Override
    public final void onDutyStatus(boolean z) {
        PinFragment pinFragment = this.fragment;
        if (z) {
            pinFragment.showMessageRes(R.string.now_on_duty);
            // Any exception while finding or reloading the panel is ignored, so the on-duty
            // message shown above stands alone.
            try {
                ResponsivePersonFragment responsivePersonFragment = (ResponsivePersonFragment) pinFragment.p().findFragmentById(R.id.login_fm_responsive);
                if (responsivePersonFragment != null) {
                    responsivePersonFragment.loadUserDetails();
                }
            } catch (Exception unused) {
            }
        } else {
            pinFragment.showMessageRes(R.string.booking_error);
        }
    }

    @Override
    public final void onCheckedIn(int i, UserEntity userEntity) {
    }

    @Override
    public final void onCheckInFailed(int i) {
        PinFragment pinFragment = this.fragment;
        pinFragment.showMessageRes(R.string.err_attendance_staff_check_in_fails);
        // Every failure reopens the flow with the same i, so the user is prompted again each time.
        pinFragment.dialogHelper.startAttendance(i, pinFragment.getActivityOrThrow(), new StaffCheckInCallback(pinFragment));
    }
}
