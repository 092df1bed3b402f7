/*
 * Presenter for the re-enrolment screen. It fetches the centre's info and the parent's children,
 * and it submits a new re-enrolment. Each request takes its centre id, user id and token from
 * shared preferences through pref, and each reply goes to a matching callback that updates the
 * view.
 */
package app.welterex;

import android.content.SharedPreferences;

import app.network.DataApiClient;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import prefs.AppPrefs;

import adapter.JsonUtils;
import adapter.StringJoiner;

import app.mvp.BasePresenter;

import ui.KotlinIntrinsics;

public final class WelteRexPresenter extends BasePresenter<WelteRexView> {
    /**
     * Chooses the pieces for a "|"-separated join of value and str2. The leading "|" is used only
     * when i is non-zero and value is empty. The separator is "" when value is empty and "|"
     * otherwise.
     */
    public static String joinWithSeparator(String str, String str2, int i) {
        KotlinIntrinsics.checkNotNullParameter(str, "value");
        boolean z = true;
        return StringJoiner.join(JsonUtils.concat(i != 0 && str.length() == 0 ? "|" : "", str), (str.length() == 0) == z ? "" : "|", str2);
    }

    /** Loads the centre's re-enrolment information (logo, dates, questions); see InfoCallback. */
    public final void fetchInfo() {
        new DataApiClient().dataApi.getWelterex(pref("pref_centre_id"), pref("pref_user_id"), pref("pref_user_tkn"))
                .enqueue(new InfoCallback(this));
    }

    /** Loads the parent's children to re-enrol; see UsersCallback. */
    public final void fetchUsers() {
        new DataApiClient().dataApi.getChildren(pref("pref_centre_id"), pref("pref_user_id"), pref("pref_user_tkn"))
                .enqueue(new UsersCallback(this));
    }

    /**
     * Sends a re-enrolment for next year: the child (null when none was picked), date of birth,
     * the requirement ticked, last day, reason, school year and the sessions ("Mon, Wed" per row).
     */
    public final void submitAdd(UserEntity child, String dob, String requirement, String lastDay, String reason,
                                String year, List<String> sessions) {
        JsonObject enrolment = new JsonObject();
        enrolment.addProperty("UserId", pref("pref_user_id"));
        enrolment.addProperty("Token", pref("pref_user_tkn"));
        enrolment.addProperty("CentreId", pref("pref_centre_id"));
        // With no child picked, both ChildId and Child are sent as empty strings.
        enrolment.addProperty("ChildId", child != null ? child.getId() : "");
        enrolment.addProperty("Child", child != null ? child.getName() : "");
        enrolment.addProperty("Dob", dob);
        enrolment.addProperty("Requirement", requirement);
        enrolment.addProperty("LastDay", lastDay);
        enrolment.addProperty("Reason", reason);
        enrolment.addProperty("Year", year);
        // Gson turns the session strings into a JSON array, so each row becomes one array element.
        enrolment.add("Sessions", new Gson().toJsonTree(sessions));
        JsonObject body = new JsonObject();
        // The enrolment is nested under a "welteRex" key in the request body.
        body.add("welteRex", enrolment);
        new DataApiClient().dataApi.addWelterex(body).enqueue(new AddWelteRexCallback(this));
    }

    /**
     * Returns "" both when the preferences object is not set and when the key is missing, so
     * callers never get null.
     */
    private static String pref(String key) {
        SharedPreferences preferences = AppPrefs.preferences;
        String value = preferences != null ? preferences.getString(key, "") : null;
        return value == null ? "" : value;
    }
}
