/*
 * Continues a profile photo upload once the upload result arrives. It takes the media URL from the
 * result bundle, records it in the shared uploadedUrl array, and sends an updateUser request
 * carrying the stored user id, token and type along with the new picture URL. Success goes to
 * UploadSuccessConsumer, which reads the URL back from the same array, and errors go to
 * SwitchedConsumer. A missing URL instead reports failure to the presenter's view at once.
 */
package app.help;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import au.com.dortelio.mvvm.base.BaseActivity;

import com.google.gson.JsonObject;

import prefs.AppPrefs;

import app.listener.LogFormatter;

import app.upload.UploadResultReceiver;

import app.network.UserApiClient;

import app.ui.handlers.SwitchedConsumer;

public final class UploadPhotoResultListener implements UploadResultReceiver.ResultCallback {

    public final ProfilePresenter presenter;

    public final String[] uploadedUrl;

    public final BaseActivity activity;

    public UploadPhotoResultListener(ProfilePresenter profilePresenter, String[] strArr, BaseActivity baseActivity) {
        this.presenter = profilePresenter;
        this.uploadedUrl = strArr;
        this.activity = baseActivity;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public final void onResult(int resultCode, Bundle bundle) {
        String string;
        if (bundle != null) {
            string = bundle.getString("intent_upload_service_media_url");
        } else {
            string = null;
        }
        // resultCode is not checked; only an absent or empty media URL counts as failure, which is
        // reported with an empty message and an empty URL.
        if (string == null || string.length() == 0) {
            ProfileView profileView = (ProfileView) this.presenter.view;
            if (profileView != null) {
                profileView.showUploadResult("", "", false);
                return;
            }
            return;
        }
        // Index 0 of the array shared with UploadSuccessConsumer carries the URL to the success
        // handler.
        this.uploadedUrl[0] = string;
        JsonObject jsonObject = new JsonObject();
        SharedPreferences preferences = AppPrefs.preferences;
        String str = null;
        // With no preferences loaded, or no stored value, each of Id, Token and UserType is sent
        // as an empty string.
        if (preferences != null) {
            str = preferences.getString("pref_user_id", "");
        }
        if (str == null) {
            str = "";
        }
        jsonObject.addProperty("Id", str);
        SharedPreferences preferences2 = AppPrefs.preferences;
        String str2 = null;
        if (preferences2 != null) {
            str2 = preferences2.getString("pref_user_tkn", "");
        }
        if (str2 == null) {
            str2 = "";
        }
        jsonObject.addProperty("Token", str2);
        SharedPreferences preferences3 = AppPrefs.preferences;
        String str3 = null;
        if (preferences3 != null) {
            str3 = preferences3.getString("pref_user_type", "");
        }
        if (str3 == null) {
            str3 = "";
        }
        JsonObject addPairs = LogFormatter.addPairs(jsonObject, "UserType", str3, "Picture", string);
        addPairs.add("user", jsonObject);
        new UserApiClient().rxDataApi.updateUser(addPairs).j(jm.a_2.a).h(rl.b_2.a()).a(new yl.g_2<>(new UploadSuccessConsumer(this.uploadedUrl, this.presenter, this.activity), new SwitchedConsumer(4, this.presenter)));
    }
}
