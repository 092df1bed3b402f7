/*
 * Upload callback that, once the signature upload returns, frees the bitmap, closes the dialog and
 * shows loading. It then builds a JSON attendance request from saved credentials, the child, the
 * uploaded signature URL and the date, and sends it. The presenter's `BaseEntityCallback` handles
 * the reply.
 */
package app.attendance;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.network.DataApiClient;
import prefs.AppPrefs;
import app.upload.UploadResultReceiver;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;

import com.google.gson.JsonObject;

import adapter.JsonUtils;

public final class SignatureUploadCallback implements UploadResultReceiver.ResultCallback {
    public SignatureUploadCallback(Bitmap bitmap, AlertDialog alertDialog, AttendanceModeActivity attendanceModeActivity, String string, String string2, String string3) {
        this.signature = bitmap;
        this.dialog = alertDialog;
        this.activity = attendanceModeActivity;
        this.childId = string;
        this.attendanceDate = string2;
        this.signInParentId = string3;
    }

    @Override
    public final void onResult(int n, Bundle bundle) {
        Bitmap bitmap = this.signature;
        // After `recycle` the bitmap can no longer be drawn, so nothing may use it after this
        // call.
        bitmap.recycle();
        this.dialog.dismiss();
        AttendanceModeActivity attendanceModeActivity = this.activity;
        attendanceModeActivity.showLoading();
        String empty = "";
        String mediaUrl;
        // A missing bundle or URL gives an empty "Signature" value rather than null.
        if (bundle == null || (mediaUrl = bundle.getString("intent_upload_service_media_url")) == null) {
            mediaUrl = "";
        }
        VisitorPresenter presenter = attendanceModeActivity.getPresenter();
        String string = this.childId;
        String string2 = this.attendanceDate;
        JsonObject jsonObject = new JsonObject();
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = null;
        String token;
        if (preferences != null) {
            token = preferences.getString("pref_user_tkn", "");
        } else {
            token = null;
        }
        // The token, staff id and centre id fall back to empty strings when preferences are
        // unavailable, so each key is always present in the JSON.
        jsonObject.addProperty("Token", token == null ? "" : token);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String staffId;
        if (preferences1 != null) {
            staffId = preferences1.getString("pref_user_id", "");
        } else {
            staffId = null;
        }
        jsonObject.addProperty("StaffId", staffId == null ? "" : staffId);
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            centreId = preferences2.getString("pref_centre_id", "");
        }
        jsonObject.addProperty("CentreId", centreId != null ? centreId : empty);
        jsonObject.addProperty("ChildId", string);
        jsonObject.addProperty("Signature", mediaUrl);
        jsonObject.addProperty("AttendanceDate", string2);
        // The object and the sign-in parent id are passed with the key "attendance" to
        // `JsonUtils.addPropertyAndWrap`, and its result is the body that gets sent.
        JsonObject request = JsonUtils.addPropertyAndWrap(jsonObject, "SignInParentId", this.signInParentId, "attendance", jsonObject);
        new DataApiClient().dataApi.updateSyraLin(request).enqueue(new BaseEntityCallback(presenter));
    }

    public final AlertDialog dialog;

    public final AttendanceModeActivity activity;

    public final String attendanceDate;

    public final String childId;

    public final String signInParentId;

    public final Bitmap signature;

}
