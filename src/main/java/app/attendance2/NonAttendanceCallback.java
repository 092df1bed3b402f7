/*
 * Handles the response to a non-attendance request by hiding loading and showing a message chosen
 * from the server's result string.
 */
package app.attendance2;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class NonAttendanceCallback extends s_2<BaseEntity>
{
    public final AttendancePresenter presenter;
    
    public NonAttendanceCallback(final AttendancePresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void a(final Call<BaseEntity> call, final Throwable t) {
        // On failure the base handler runs, then loading is hidden and the generic failure message
        // is shown. onNonAttendanceRecorded is not called.
        super.a(call, t);
        final AttendancePresenter presenter = this.presenter;
        final AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
        final AttendanceView attendanceView2 = presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.showMessageRes(R.string.err_not_attendance_fails);
        }
    }
    
    @Override
    public final void b(final Call<BaseEntity> call, final Response<BaseEntity> response) {
        final BaseEntity baseEntity = (BaseEntity)response.b;
        String result;
        if (baseEntity != null) {
            result = baseEntity.getResult();
        }
        else {
            result = null;
        }
        int n;
        // "nonattendance_recorded" maps to the success message and "not_recorded" to the
        // already-recorded error. Anything else, including a null body, maps to the generic
        // failure message.
        if (Objects.equals(result, "nonattendance_recorded")) {
            n = R.string.msg_not_attendance_success;
        }
        else if (Objects.equals(result, "not_recorded")) {
            n = R.string.err_not_attendance_already;
        }
        else {
            n = R.string.err_not_attendance_fails;
        }
        final AttendancePresenter presenter = this.presenter;
        final AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
            attendanceView.showMessageRes(n);
            // This runs for every response that reaches this handler, whichever message was
            // chosen.
            attendanceView.onNonAttendanceRecorded();
        }
    }
}
