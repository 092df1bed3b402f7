/*
 * Handles the reply to the staff PIN check-in/out request sent by PinConfirmListener. A body whose
 * result equals "logged" is a success: the callback gets the action with no user, and the server's
 * message is shown. A missing body, any other result, or a network failure reports failure with a
 * fixed error message. Loading is hidden on every path that returns normally.
 */
package app.attendance3;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.Call;
import io.Response;
import io.RetrofitCallback;

import java.util.Objects;

public final class CheckInCallback implements RetrofitCallback<BaseEntity> {
    public final AttendanceCallback callback;
    public final int action;
    public final BaseActivity activity;

    public CheckInCallback(int i, BaseActivity baseActivity, AttendanceCallback attendanceCallback) {
        this.callback = attendanceCallback;
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        int i = this.action;
        AttendanceCallback attendanceCallback = this.callback;
        BaseActivity baseActivity = this.activity;
        // The body may be null, and that case is reported exactly like a rejected result.
        BaseEntity baseEntity = response.body;
        if (baseEntity != null) {
            Objects.requireNonNull(baseEntity);
            // Exact, case-sensitive match; a result of "Logged" counts as failure.
            if (Objects.equals(baseEntity.getResult(), "logged")) {
                attendanceCallback.onCheckedIn(i, null);
                Objects.requireNonNull(baseEntity);
                String message = baseEntity.getMessage();
                // A successful response with no message throws here, after onCheckedIn has already
                // run and before hideLoading is reached.
                Objects.requireNonNull(message);
                baseActivity.showMessage(message);
            } else {
                attendanceCallback.onCheckInFailed(i);
                baseActivity.showMessageRes(R.string.err_attendance_staff_check_in_fails);
            }
        } else {
            attendanceCallback.onCheckInFailed(i);
            baseActivity.showMessageRes(R.string.err_attendance_staff_check_in_fails);
        }
        // Runs after either branch, clearing the loading shown by PinConfirmListener.
        baseActivity.hideLoading();
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        AttendanceCallback attendanceCallback = this.callback;
        int i = this.action;
        BaseActivity baseActivity = this.activity;
        attendanceCallback.onCheckInFailed(i);
        baseActivity.showMessageRes(R.string.err_attendance_staff_check_in_fails);
        baseActivity.hideLoading();
    }
}
