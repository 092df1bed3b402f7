/*
 * Starts a staff stats request. loadStats shows loading on the attached view, reads the centre id,
 * user id and token from stored preferences, and enqueues the call. The StatCallback it passes
 * later hides loading and hands the result back to the view.
 */
package app.stat;

import android.content.SharedPreferences;

import app.mvp.BasePresenter;
import app.network.UserApiClient;
import prefs.AppPrefs;

public final class StatPresenter extends BasePresenter<StatView> {
    public final void loadStats() {
        String token;
        {
            StatView view = (StatView) this.view;
            if (view != null) {
                view.showLoading();
            }
            {
                UserApiClient userApiClient = new UserApiClient();
                SharedPreferences instance;
                // Each value falls back to an empty string when no preferences object exists or
                // the stored value is null, so the request is still sent, with empty values.
                String centreId = (instance = AppPrefs.preferences) == null ? null : instance.getString("pref_centre_id", "");
                String centreId2 = centreId == null ? "" : centreId;
                SharedPreferences instance2;
                String userId = (instance2 = AppPrefs.preferences) == null ? null : instance2.getString("pref_user_id", "");
                String userId2 = userId == null ? "" : userId;
                String userToken;
                {
                    SharedPreferences instance3;
                    if ((instance3 = AppPrefs.preferences) == null) {
                        token = null;
                    } else {
                        token = instance3.getString("pref_user_tkn", "");
                    }
                    userToken = token;
                }
                if (userToken == null) {
                    userToken = "";
                }
                userApiClient.userApi.getStaffStats(centreId2, userId2, userToken).enqueue(new StatCallback(this));
            }
        }
    }
}
