/*
 * Reacts to the upload service's results for a QIP answer's media. Code 200 carries progress for
 * the loading dialog. Code 201 ends the upload; on success it sends the uploaded URL, with the
 * stored token, user id and centre id, to updateQip, whose reply goes to QipUpdateCallback for
 * position. A failed upload shows the media-failure message and closes loading, and other codes
 * are ignored. The activity's isDismissed flag, cleared when the upload starts, decides whether a
 * successful upload is still recorded.
 */
package app.qip;

import android.content.SharedPreferences;
import android.os.Bundle;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.qip.QIPActivity;

import app.loading.ProgressDialog;
import app.upload.UploadResultReceiver;

import com.google.gson.JsonObject;

import prefs.AppPrefs;

import adapter.JsonUtils;

import app.network.DataApiClient;

import ui.KotlinIntrinsics;

public final class QipUploadCallback
        implements UploadResultReceiver.ResultCallback {

    public final QIPActivity activity;
    public final int position;
    public final String qaTag;

    public QipUploadCallback(
            QIPActivity qIPActivity,
            int position,
            String str) {
        this.activity = qIPActivity;
        this.position = position;
        this.qaTag = str;
    }

    @Override
    public final void onResult(int resultCode, Bundle bundle) {
        QIPActivity qipActivity = this.activity;
        // A null bundle shows the failure message but leaves the loading dialog open, unlike the
        // failure branch below.
        if (bundle == null) {
            qipActivity.showMessageRes(
                    R.string.injury_report_media_fails);
            return;
        }
        String centreId = null;
        switch (resultCode) {
            case 200:
                // The progress value goes to the dialog unchanged; an unassigned mLoadingView
                // makes the helper throw.
                int progress = bundle.getInt("intent_upload_service_progress");
                ProgressDialog loadingView = qipActivity.mLoadingView;
                if (loadingView != null) {
                    loadingView.updateProgress(progress);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException(
                            "mLoadingView");
                    throw null;
                }
            case 201:
                if (bundle.getBoolean("intent_upload_service_success")) {
                    // If the loading dialog was dismissed during the upload, the result is
                    // dropped: loading is closed and no update is sent.
                    if (qipActivity.isDismissed) {
                        qipActivity.dismissLoadingView();
                        return;
                    }
                    String url = bundle.getString(
                            "intent_upload_service_media_url");
                    QipPresenter presenter = qipActivity.getPresenter();
                    JsonObject jsonObject = new JsonObject();
                    // Absent preferences or absent stored values give "" for Token, UserId and
                    // CentreId.
                    SharedPreferences preferences = AppPrefs.preferences;
                    String fallback = "";
                    String token;
                    if (preferences != null) {
                        token = preferences.getString("pref_user_tkn", "");
                    } else {
                        token = null;
                    }
                    jsonObject.addProperty("Token",
                                           token == null ? "" : token);
                    SharedPreferences preferences1 = AppPrefs.preferences;
                    String userId;
                    if (preferences1 != null) {
                        userId = preferences1.getString("pref_user_id", "");
                    } else {
                        userId = null;
                    }
                    jsonObject.addProperty("UserId",
                                           userId == null ? "" : userId);
                    SharedPreferences preferences2 = AppPrefs.preferences;
                    if (preferences2 != null) {
                        centreId = preferences2.getString("pref_centre_id", "");
                    }
                    jsonObject.addProperty("CentreId",
                                           centreId != null ? centreId : fallback);
                    jsonObject.addProperty("MediaUrl",
                                           url);
                    // The flat object is passed twice to JsonUtils along with the "Element" key,
                    // qaTag and "qip"; the returned object becomes the request body.
                    JsonObject request =
                            JsonUtils.addPropertyAndWrap(jsonObject,
                                           "Element",
                                           this.qaTag,
                                           "qip",
                                           jsonObject
                            );
                    new DataApiClient().dataApi.updateQip(request)
                            .enqueue(new QipUpdateCallback(
                                    presenter,
                                    this.position
                            ));
                    return;
                }
                qipActivity.showMessageRes(
                        R.string.injury_report_media_fails);
                qipActivity.dismissLoadingView();
                return;
            // Any code other than 200 or 201 is ignored.
            default:
                return;
        }
    }
}
