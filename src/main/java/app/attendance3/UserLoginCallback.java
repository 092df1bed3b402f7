/*
 * Handles the PIN verification reply. A body with result "logged_in" is a success. For the two
 * responsible-person actions the signature bitmap is uploaded next and UploadResultCallback
 * continues the flow while loading stays shown. For other actions loading is hidden and
 * onCheckedIn is called. Any other reply reports onCheckInFailed.
 */
package app.attendance3;

import android.graphics.Bitmap;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.Call;
import io.Response;

import androidx.fragment.app.s_2;

import java.util.Objects;

import app.config.ApiCalls;

public final class UserLoginCallback extends s_2<UserEntity> {
    public final BaseActivity activity;
    public final AttendanceCallback callback;
    public final int action;
    public final Bitmap signature;
    public final PinVerifier verifier;

    public UserLoginCallback(BaseActivity baseActivity, AttendanceCallback attendanceCallback, int i,
            Bitmap bitmap, PinVerifier pinVerifier) {
        this.activity = baseActivity;
        this.callback = attendanceCallback;
        this.action = i;
        this.signature = bitmap;
        this.verifier = pinVerifier;
    }

    @Override
    public final void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
        BaseActivity baseActivity = this.activity;
        AttendanceCallback attendanceCallback = this.callback;
        int i = this.action;
        UserEntity userEntity = response.body;
        if (!(userEntity == null || !Objects.equals(userEntity.getResult(), "logged_in"))) {
            if (i == R.string.responsible_person || i == R.string.sign_in_as_rp) {
                Bitmap bitmap = this.signature;
                // Responsible-person actions need the signature from SignatureConfirmListener; a
                // null bitmap throws here.
                Objects.requireNonNull(bitmap);
                ApiCalls.uploadSignatureBitmap(baseActivity, bitmap, new UploadResultCallback(response, this.verifier, baseActivity, attendanceCallback));
                return;
            }
            baseActivity.hideLoading();
            // Success is reported as staff_enter_pin, not the original action, together with the
            // logged-in user.
            attendanceCallback.onCheckedIn(R.string.staff_enter_pin, userEntity);
            return;
        }
        baseActivity.hideLoading();
        attendanceCallback.onCheckInFailed(i);
    }

    @Override
    public final void onFailure(Call<UserEntity> call, Throwable th) {
        // On network failure neither callback method is called; only loading is hidden after the
        // superclass handling.
        super.onFailure(call, th);
        this.activity.hideLoading();
    }
}
