/*
 * Loads data for the tagging screen and hands it to the attached view. loadUsers reads the centre
 * id, user id and token from AppPrefs and enqueues getChildren with a UserCheckCallback that
 * reports through UsersResponseCallback. loadFocusGroup parses a JSON user list stored in
 * preferences. hasMatchingTag is the static tag test used by the filter.
 */
package app.privitix;

import android.content.SharedPreferences;

import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.UserCheckCallback;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;

public final class PriviTixPresenter extends BasePresenter<PriviTixView> {

    /**
     * Load users
     */
    public final void loadUsers(ArrayList selectiveRooms) {
        UsersResponseCallback usersCallback = new UsersResponseCallback(this);
        DataApiClient client = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId;
        if (preferences != null) {
            centreId = preferences.getString("pref_centre_id", "");
        } else {
            centreId = null;
        }
        // A null value is replaced by an empty string, as are userId and token below, so
        // getChildren never receives null arguments.
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences preferences1 = AppPrefs.preferences;
        String userId;
        if (preferences1 != null) {
            userId = preferences1.getString("pref_user_id", "");
        } else {
            userId = null;
        }
        if (userId == null) {
            userId = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        String token = null;
        if (preferences2 != null) {
            token = preferences2.getString("pref_user_tkn", "");
        }
        if (token == null) {
            token = "";
        }
        // selectiveRooms is handed only to UserCheckCallback; the presenter itself does not read
        // it.
        client.dataApi.getChildren(centreId, userId, token)
                .enqueue(new UserCheckCallback(usersCallback, selectiveRooms));
    }

    /**
     * Load focus group users
     */
    public final void loadFocusGroup() {
        SharedPreferences preferences = AppPrefs.preferences;
        String data;
        if (preferences != null) {
            data = preferences.getString("pref_user_focus_group", "");
        } else {
            data = null;
        }
        if (data == null) {
            data = "";
        }
        // With nothing stored, data is an empty string, and Gson.fromJson returns null for empty
        // input, so showFocusGroupUsers may receive null.
        Type type = new FocusGroupTypeToken().getType();
        List focusGroup = new Gson().fromJson(data, type);
        PriviTixView view = this.view;
        if (view != null)
            view.showFocusGroupUsers(focusGroup);
    }

    /**
     * Returns true when any of the user's tags has a tag id contained in childList, and false for
     * a null or empty tag list. Example: tag ids 3 and 7 checked against [7] give true, and
     * against [5] give false.
     */
    public static boolean hasMatchingTag(UserEntity entity, ArrayList childList) {
        List<OutcomeEntity> tags = entity.getTags();
        boolean result = false;
        boolean result2 = tags == null || tags.isEmpty();
        if (!result2) {
            List<OutcomeEntity> tags2 = entity.getTags();
            Iterator iterator = tags2.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                OutcomeEntity entity1 = (OutcomeEntity) item;
                if (childList.contains(entity1.getTagId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
