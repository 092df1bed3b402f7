/*
 * Handles the response to an attendance revert request. It hides loading, shows a success or
 * failure message and, on success, signals the view.
 */
package app.attendance2;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class RevertCallback extends s_2<BaseEntity>
{
    public final AttendancePresenter presenter;
    
    public RevertCallback(final AttendancePresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void a(final Call<BaseEntity> call, final Throwable t) {
        // A failed call shows err_not_attendance_fails, the same resource the non-attendance
        // handler uses, rather than the revert-specific error.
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
        final AttendancePresenter presenter = this.presenter;
        final AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            // Unlike RecordCallback, loading is hidden before the result is handled, and nothing
            // runs when no view is attached.
            attendanceView.hideLoading();
            final BaseEntity baseEntity = (BaseEntity)response.b;
            // onRevertSuccess runs only for the result "attendance_reverted". A null body falls
            // through to the revert failure message.
            if (Objects.equals(baseEntity != null ? baseEntity.getResult() : null, "attendance_reverted")) {
                attendanceView.showMessageRes(R.string.msg_revert_change_attendance_success_admin);
                attendanceView.onRevertSuccess();
            }
            else {
                attendanceView.showMessageRes(R.string.err_revert_change_attendance_fails);
            }
        }
    }
}
