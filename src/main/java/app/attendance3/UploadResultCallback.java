/*
 * Runs after the signature bitmap upload. Takes the user id and token from the earlier PIN login
 * response and submits them with the uploaded media URL through ApiCalls.submitSignature.
 * DutyStatusCallback then reports the resulting duty status and hides loading.
 */
package app.attendance3;

import android.os.Bundle;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import io.Response;

import java.util.Objects;

import app.config.ApiCalls;
import app.upload.UploadResultReceiver;

public final class UploadResultCallback implements UploadResultReceiver.ResultCallback {
    public final Response<UserEntity> loginResponse;
    public final PinVerifier verifier;
    public final BaseActivity hostActivity;
    public final AttendanceCallback hostCallback;

    public UploadResultCallback(Response<UserEntity> response, PinVerifier pinVerifier,
            BaseActivity baseActivity, AttendanceCallback attendanceCallback) {
        this.loginResponse = response;
        this.verifier = pinVerifier;
        this.hostActivity = baseActivity;
        this.hostCallback = attendanceCallback;
    }

    @Override
    public final void onResult(int i, Bundle bundle) {
        String mediaUrl = null;
        Response response = this.loginResponse;
        Object obj2 = response.body;
        // UserLoginCallback starts the upload only after a non-null login body, so on that path
        // these checks pass.
        Objects.requireNonNull(obj2);
        String id = ((UserEntity) obj2).getId();
        Object obj3 = response.body;
        Objects.requireNonNull(obj3);
        String token = ((UserEntity) obj3).getToken();
        // A null bundle leaves mediaUrl null, and it is passed on as null rather than stopping the
        // submit.
        if (bundle != null) {
            mediaUrl = bundle.getString("intent_upload_service_media_url");
        }
        // A login response without a token throws here, before the signature is submitted.
        Objects.requireNonNull(token);
        BaseActivity baseActivity = this.hostActivity;
        AttendanceCallback attendanceCallback = this.hostCallback;
        ApiCalls.submitSignature(id, token, mediaUrl, new DutyStatusCallback(baseActivity, attendanceCallback));
    }
}
