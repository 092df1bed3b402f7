/*
 * Sends delete and mark-read requests for notifications and reports each outcome to the attached
 * view. Both requests carry the item id plus the stored user id, token and centre id, wrapped
 * under "notification". On success, the row position returns to the view through
 * DeleteSuccessConsumer or ReadSuccessConsumer; errors go to a ResultHandler.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import app.norrotia.ui.ResultHandler;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;
import adapter.JsonUtils;

public final class NotificationPresenter extends BasePresenter<NotificationView> {
    @SuppressLint("CheckResult")
    public final void deleteNotification(int i, String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", id);
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = null;
        String empty = "";
        // Each stored value falls back to an empty string when the preferences are not loaded or
        // the value is null.
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        jsonObject.addProperty("UserId", userId == null ? "" : userId);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String token = preferences1 != null ? preferences1.getString("pref_user_tkn", "") : null;
        jsonObject.addProperty("Token", token == null ? "" : token);
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            centreId = preferences2.getString("pref_centre_id", "");
        }
        // Adds the centre id and wraps the request under the "notification" key
        JsonObject request = JsonUtils.addPropertyAndWrap(jsonObject, "CentreId", centreId != null ? centreId : empty, "notification", jsonObject);
        sl.e_2 single = new DataApiClient().rxDataApi.deleteNotification(request).h(rl.b_2.a()).j(jm.a_2.a);
        // The position is captured here so the success handler can tell the view which row was
        // removed.
        DeleteSuccessConsumer onSuccess = new DeleteSuccessConsumer(this, i);
        ResultHandler onError = new ResultHandler(4, this);
        single.a(new yl.g_2<>(onSuccess, onError));
    }

    /**
     * Marks a notification read (notifications/markread); position is the row that changed, or a
     * negative number when every loaded notification was marked. The request is shaped like the
     * delete request above.
     */
    @SuppressLint("CheckResult")
    public final void markRead(int position, String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", id);
        SharedPreferences preferences = AppPrefs.preferences;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        jsonObject.addProperty("UserId", userId == null ? "" : userId);
        // One preferences reference serves all three reads, so when it is null the user id, token
        // and centre id are all empty.
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        jsonObject.addProperty("Token", token == null ? "" : token);
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        JsonObject request = JsonUtils.addPropertyAndWrap(jsonObject, "CentreId", centreId != null ? centreId : "", "notification", jsonObject);
        sl.e_2 single = new DataApiClient().rxDataApi.markNotificationsRead(request).h(rl.b_2.a()).j(jm.a_2.a);
        single.a(new yl.g_2<>(new ReadSuccessConsumer(this, position), new ResultHandler(4, this)));
    }
}
