/*
 * Carries out a post delete once the delete dialog calls this listener. onClick shows the view's
 * loading state and builds a JSON request from the user id, token and centre id in app preferences
 * plus the post id. It sends the request through the data API's delete call, with a
 * PostDeleteCallback holding the media and its position.
 */
package app.postview.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import adapter.JsonUtils;
import app.mvp.BaseView;
import app.network.DataApiClient;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.postview.PostView;
import prefs.AppPrefs;
import ui.KotlinIntrinsics;

public final class PostDeleteDialogListener implements DialogInterface.OnClickListener {
    public final PostView view;

    /**
     * The dialog and button index are not examined, so any button this listener is attached to
     * triggers the delete.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = PostView.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(this.view, "this$0");
        MediaEntity mediaEntity = this.view.media;
        String centreId = null;
        // The view's media and baseView must be set before the dialog is confirmed; if either is
        // null, an uninitialized-property exception is thrown before loading shows or any request
        // is sent.
        if (mediaEntity == null) {
            KotlinIntrinsics.throwUninitializedProperty("mMedia");
            throw null;
        }
        int position = this.view.position;
        BaseView baseView = this.view.baseView;
        if (baseView == null) {
            KotlinIntrinsics.throwUninitializedProperty("mView");
            throw null;
        }
        baseView.showLoading();
        JsonObject json = new JsonObject();
        // Each preference falls back to an empty string when preferences are unavailable or the
        // key is absent, so missing user id, token or centre id are sent as "" and not null.
        SharedPreferences preferences = AppPrefs.preferences;
        String userId;
        if (preferences != null) {
            userId = preferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }
        json.addProperty("UserId", userId == null ? "" : userId);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String token;
        if (preferences1 != null) {
            token = preferences1.getString("pref_user_tkn", "");
        } else {
            token = null;
        }
        json.addProperty("Token", token == null ? "" : token);
        json.addProperty("Id", mediaEntity.getId());
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            centreId = preferences2.getString("pref_centre_id", "");
        }
        JsonObject body = JsonUtils.addPropertyAndWrap(json, "CentreId", centreId != null ? centreId : "", "posts", json);
        new DataApiClient().dataApi.deleteMediaPost(body).x(new PostDeleteCallback(position, mediaEntity, this.view));
    }

    public PostDeleteDialogListener(PostView postView) {
        this.view = postView;
    }
}
