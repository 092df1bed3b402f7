/*
 * Runs once the signature image upload reports back. It frees the bitmap, closes the dialog, shows
 * loading, and sends an attendance update carrying the uploaded image URL through the presenter's
 * data API, with SignUploadCallback receiving the outcome. Token, staff id and centre id come from
 * AppPrefs.preferences, and each becomes an empty string when the preferences or the key are
 * missing.
 */
package app.mibeno;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.listener.LogFormatter;
import app.upload.UploadResultReceiver;

import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class SignatureUploadCallback implements UploadResultReceiver.ResultCallback {
    public final String $attendanceDate;
    public final String $childId;
    public final AlertDialog $dialog;
    public final MibeNoChildrenInActivity $this_run;
    public final Bitmap $this_with;

    public SignatureUploadCallback(Bitmap $this_with, AlertDialog $dialog, MibeNoChildrenInActivity $this_run, String string, String string2) {
        this.$this_with = $this_with;
        this.$dialog = $dialog;
        this.$this_run = $this_run;
        this.$childId = string;
        this.$attendanceDate = string2;
    }

    @Override // app.upload.UploadResultReceiver.ResultCallback
    public final void onResult(int i, Bundle data) {
        // The bitmap is recycled first, so nothing may read it after this point; the result code
        // is ignored, so the same steps run for every upload result.
        Bitmap bitmap = $this_with;
        KotlinIntrinsics.checkNotNull(bitmap);
        bitmap.recycle();
        $dialog.dismiss();
        MibeNoChildrenInActivity this$0 = $this_run;
        this$0.showLoading();
        // The media URL comes from the result bundle; a null bundle or a missing key leaves the
        // Signature property empty rather than stopping the update.
        String string = (data == null || (string = data.getString("intent_upload_service_media_url")) == null) ? "" : string;
        MibeNoPresenter presenter = this$0.getPresenter();
        SharedPreferences preferences = AppPrefs.preferences;
        // This user id is sent as SignInParentId, and the same preference is read again below as
        // StaffId, so both fields carry the same value.
        String string2 = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String strValue = string2 == null ? "" : string2;
        String childId = $childId;
        String attendanceDate = $attendanceDate;
        KotlinIntrinsics.checkNotNullParameter(childId, "childId");
        KotlinIntrinsics.checkNotNullParameter(attendanceDate, "attendanceDate");
        JsonObject jsonObject = new JsonObject();
        SharedPreferences preferences1 = AppPrefs.preferences;
        String string3 = preferences1 != null ? preferences1.getString("pref_user_tkn", "") : null;
        if (string3 == null) {
            string3 = "";
        }
        jsonObject.addProperty("Token", string3);
        SharedPreferences preferences2 = AppPrefs.preferences;
        String string4 = preferences2 != null ? preferences2.getString("pref_user_id", "") : null;
        if (string4 == null) {
            string4 = "";
        }
        jsonObject.addProperty("StaffId", string4);
        SharedPreferences preferences3 = AppPrefs.preferences;
        String string5 = preferences3 != null ? preferences3.getString("pref_centre_id", "") : null;
        if (string5 == null) {
            string5 = "";
        }
        jsonObject.addProperty("CentreId", string5);
        jsonObject.addProperty("ChildId", childId);
        jsonObject.addProperty("Signature", string);
        // addPairs receives the body together with the attendance date and sign-in parent id, and
        // the object it returns is what gets sent.
        JsonObject attendance = LogFormatter.addPairs(jsonObject, "AttendanceDate", attendanceDate, "SignInParentId", strValue);
        // The request is enqueued, so SignUploadCallback runs later; nothing here hides the
        // loading shown above.
        f20.d(attendance, "attendance", jsonObject).dataApi.updateSyraLin(attendance).enqueue(new SignUploadCallback(presenter));
    }
}
