/*
 * Handles the result an upload reports through UploadResultReceiver. When the bundle carries a
 * media URL, it records the URL and sends a child update request containing it. Otherwise it shows
 * an empty message with false. The request body is built from the child id and values stored in
 * AppPrefs.preferences. The reply goes to NoteUploadConsumer together with a ResultCallback bound
 * to the same presenter.
 */
package app.childdetail;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseActivity;

import adapter.JsonUtils;
import app.market.ResultCallback;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.upload.UploadResultReceiver;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public final class PictureUploadCallback implements UploadResultReceiver.ResultCallback {

    public final ChildNotePresenter presenter;
    public final ArrayList<String> uploadedUrls;
    public final String childId;
    public final BaseActivity activity;

    public PictureUploadCallback(final ChildNotePresenter presenter, final ArrayList<String> uploadedUrls, final String childId, final BaseActivity activity) {
        this.presenter = presenter;
        this.uploadedUrls = uploadedUrls;
        this.childId = childId;
        this.activity = activity;
    }

    @SuppressLint({ "CheckResult" })
    @Override
    public void onResult(final int n, final Bundle bundle) {
        final String s = (bundle != null) ? bundle.getString("intent_upload_service_media_url") : null;
        // A null bundle, a missing key and an empty string all take the same path. The int
        // argument plays no part in this choice.
        final boolean b = s == null || s.length() == 0;
        final String str = "";
        if (b) {
            final ChildDetailView view = presenter.view;
            if (view != null) {
                view.showMessage(str, str, false);
            }
        }
        else {
            // Appended before the request is sent, so the list grows by one per URL, duplicates
            // included, and NoteUploadConsumer later reads its index 0.
            this.uploadedUrls.add(s);
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("Id", this.childId);

            SharedPreferences prefs = AppPrefs.preferences;
            // Each stored value falls back to "" when preferences are null or the key is missing.
            // So Token and UserId are always present in the body, possibly empty.
            final String token = (prefs != null) ? prefs.getString("pref_user_tkn", "") : null;
            jsonObject.addProperty("Token", (token != null) ? token : "");

            prefs = AppPrefs.preferences;
            final String userId = (prefs != null) ? prefs.getString("pref_user_id", "") : null;
            jsonObject.addProperty("UserId", (userId != null) ? userId : "");
            jsonObject.addProperty("Picture", s);

            prefs = AppPrefs.preferences;
            final String centreId = (prefs != null) ? prefs.getString("pref_centre_id", "") : null;
            // JsonUtils.addPropertyAndWrap receives the same jsonObject twice, plus the centre id
            // under "CentreId" and the name "child". Its result is the body that updateChild
            // sends.
            final JsonObject request = JsonUtils.addPropertyAndWrap(
                    jsonObject,
                    "CentreId",
                    (centreId != null) ? centreId : str,
                    "child",
                    jsonObject
            );

            final DataApiClient api = new DataApiClient();
            api.rxDataApi
                    .updateChild(request)
                    .j(jm.a_2.a)
                    .h(rl.b_2.a())
                    .a(
                            new yl.g_2<>(
                                    new NoteUploadConsumer(
                                            this.presenter,
                                            this.activity,
                                            this.uploadedUrls
                                    ),
                                    new ResultCallback(1, this.presenter)
                            )
                    );
        }
    }
}
