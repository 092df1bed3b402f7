/*
 * Turns the server's reply to the signature submission into a duty status for the attendance
 * callback. Only a result of exactly "now_on_duty" gives true; a missing body, a null result or
 * any other value gives false.
 */
package app.attendance3;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class DutyStatusCallback extends s_2<BaseEntity> {
    public final BaseActivity activity;
    public final AttendanceCallback callback;

    public DutyStatusCallback(BaseActivity baseActivity, AttendanceCallback attendanceCallback) {
        this.activity = baseActivity;
        this.callback = attendanceCallback;
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // Loading is hidden first, before the callback runs, on every response.
        this.activity.hideLoading();
        BaseEntity baseEntity = response.body;
        // A missing body reports not on duty.
        if (baseEntity == null) {
            this.callback.onDutyStatus(false);
            return;
        }
        boolean z;
        if (baseEntity.getResult() != null) {
            Objects.requireNonNull(baseEntity);
            z = Objects.equals(baseEntity.getResult(), "now_on_duty");
        } else {
            z = false;
        }
        this.callback.onDutyStatus(z);
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        // On failure onDutyStatus is not called, so the callback hears nothing; only loading is
        // hidden after the superclass handling.
        super.onFailure(call, th);
        this.activity.hideLoading();
    }
}
