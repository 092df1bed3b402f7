/*
 * Starts a PIN check: shows loading, then sends the PIN through ApiCalls.verifyPin with a
 * UserLoginCallback holding the action, the optional signature and this verifier.
 */
package app.attendance3;

import android.graphics.Bitmap;

import au.com.dortelio.mvvm.base.BaseActivity;

import app.config.ApiCalls;

public final class PinVerifier {
    public final void verifyPin(BaseActivity baseActivity, String str, int i, Bitmap bitmap, AttendanceCallback attendanceCallback) {
        baseActivity.showLoading();
        ApiCalls.verifyPin(str, new UserLoginCallback(baseActivity, attendanceCallback, i, bitmap, this));
    }
}
