/*
 * Reports the outcome of a record request to the view as a boolean, and hides loading after either
 * a response or a failure.
 */
package app.attendance2;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class RecordCallback extends s_2<BaseEntity>
{
    public final AttendancePresenter presenter;
    
    public RecordCallback(final AttendancePresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void a(final Call<BaseEntity> call, final Throwable t) {
        // A failure only hides loading. showRecordedResult is not called, so the view receives no
        // false result on this path.
        super.a(call, t);
        final AttendanceView attendanceView = this.presenter.view;
        if (attendanceView != null) {
            attendanceView.hideLoading();
        }
    }
    
    @Override
    public final void b(final Call<BaseEntity> call, final Response<BaseEntity> response) {
        final AttendancePresenter presenter = this.presenter;
        final AttendanceView attendanceView = presenter.view;
        if (attendanceView != null) {
            final BaseEntity baseEntity = (BaseEntity)response.b;
            String result;
            if (baseEntity != null) {
                result = baseEntity.getResult();
            }
            else {
                result = null;
            }
            // True only when the body is non-null and its result equals "recorded".
            attendanceView.showRecordedResult(Objects.equals(result, "recorded"));
        }
        // The view is read again after the result is delivered, so loading is hidden on whichever
        // view is attached at that moment.
        final AttendanceView attendanceView2 = presenter.view;
        if (attendanceView2 != null) {
            attendanceView2.hideLoading();
        }
    }
}
