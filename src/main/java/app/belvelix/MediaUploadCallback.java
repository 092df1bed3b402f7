/*
 * Reacts to upload-service results for the record screen. Status 200 bundles carry progress for
 * the loading dialog, and a successful 201 bundle with the media URL leads to building and
 * submitting the record. A null bundle, or a failed 201, shows the media-failure message, and any
 * other status is ignored. The submission combines session data, the launching intent's extras and
 * the spinner selection, and SubmitCallback later reports the server's answer to the view.
 */
package app.belvelix;

import app.upload.UploadResultReceiver;

import android.os.Bundle;
import android.widget.Spinner;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;

import app.analytics.UserSession;

import app.resources2.ViewIds;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

public final class MediaUploadCallback implements UploadResultReceiver.ResultCallback {
    public final BelvelixRecordActivity activity;

    public MediaUploadCallback(BelvelixRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int i, Bundle bundle) {
        BelvelixRecordActivity activity = this.activity;
        // A null bundle is treated as a failure whatever the status, so it is checked before the
        // status codes.
        if (bundle == null) {
            activity.showMessageRes(R.string.injury_report_media_fails);
            activity.hideLoading();
            return;
        }
        // Status 200 falls through to the progress update at the end; only 201 goes on to submit.
        if (i != 200) {
            if (i != 201) {
                return;
            }
            if (!bundle.getBoolean("intent_upload_service_success")) {
                activity.showMessageRes(R.string.injury_report_media_fails);
                activity.hideLoading();
                return;
            }
            // The dialog was dismissed while uploading, so nothing is submitted
            if (activity.dialogDismissed) {
                activity.hideLoading();
                return;
            }
            // Missing values are sent as empty strings rather than nulls, here and for the two
            // intent extras below.
            String stringExtra = bundle.getString("intent_upload_service_media_url");
            if (stringExtra == null) {
                stringExtra = "";
            }
            String stringExtra2 = activity.getIntent().getStringExtra("intent_injury_child");
            String str = stringExtra2 == null ? "" : stringExtra2;
            String stringExtra3 = activity.getIntent().getStringExtra("intent_injury_child_name");
            if (stringExtra3 == null) {
                stringExtra3 = "";
            }
            // The selected spinner item's text is sent as VaccinationType.
            String obj = ((Spinner) activity.findCachedView(ViewIds.belvelix_spn_time)).getSelectedItem().toString();
            BelvelixPresenter presenter = activity.getPresenter();
            // The array order fixes the mapping below: child id, child name, spinner text, media
            // URL.
            String[] propertyValues = {str, stringExtra3, obj, stringExtra};
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Token", UserSession.getToken());
            jsonObject.addProperty("UserId", UserSession.getUserId());
            jsonObject.addProperty("Id", propertyValues[0]);
            jsonObject.addProperty("Name", propertyValues[1]);
            jsonObject.addProperty("VaccinationType", propertyValues[2]);
            jsonObject.addProperty("MediaUrl", propertyValues[3]);
            jsonObject.addProperty("CentreId", UserSession.getCentreId());
            jsonObject.addProperty("Centre", UserSession.getCentreName());
            JsonObject jsonObject2 = new JsonObject();
            // The record is wrapped under the key "belvelix"; SubmitCallback reports the
            // outcome to the view.
            f20.d(jsonObject2, "belvelix", jsonObject).dataApi.addBelvelix(jsonObject2).x(new SubmitCallback(presenter));
            return;
        }
        activity.loadingDialog.updateProgress(bundle.getInt("intent_upload_service_progress"));
    }
}
