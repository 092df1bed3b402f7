/*
 * Builds the JSON body for saving a reflection and loads the centre's staff list for the attached
 * view. buildReflectionJson takes session values from UserSession and form values from positional
 * strings. loadStaff reads its credentials from AppPrefs and hands the response to
 * StaffListCallback, which hides the loading indicator shown here.
 */
package app.reflection;

import android.content.SharedPreferences;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.UserApiClient;
import prefs.AppPrefs;
import au.com.dortelio.entity.OutcomeEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReflectionPresenter extends BasePresenter<app.reflection.ReflectionView> {

    /**
     * s must hold at least ten strings or an ArrayIndexOutOfBoundsException is thrown; 0 to 4 are
     * title, type, text, notes and media URL, while 5 to 9 map to LearningOutcomes, Nqs,
     * Theorists, Mtop and KindyOutcomes. Id is sent only when non-empty, and Draft only for
     * drafts. Every nqs entry needs a non-null outcome or requireNonNull throws, and these
     * outcomes form the AboriginalWay array. Everything is nested under one "reflection" key.
     */
    public static JsonObject buildReflectionJson(String id, boolean isDraft, ArrayList<String> teamMembers, ArrayList<OutcomeEntity> nqs, String... s) {
        JsonObject jsonObject = new JsonObject();
        boolean empty = id == null || id.length() == 0;

        if (!empty) {
            jsonObject.addProperty("Id", id);
        }

        jsonObject.addProperty("StaffId", UserSession.getUserId());
        jsonObject.addProperty("Token", UserSession.getToken());
        jsonObject.addProperty("CentreId", UserSession.getCentreId());
        jsonObject.addProperty("Centre", UserSession.getCentreName());
        jsonObject.addProperty("StaffName", UserSession.getUsername());
        jsonObject.addProperty("Title", s[0]);
        jsonObject.addProperty("ReflectionType", s[1]);
        jsonObject.addProperty("Reflection", s[2]);
        jsonObject.addProperty("Notes", s[3]);
        jsonObject.addProperty("MediaUrl", s[4]);

        if (isDraft) {
            jsonObject.addProperty("Draft", "yes");
        }

        jsonObject.addProperty("Theorists", s[7]);
        jsonObject.addProperty("LearningOutcomes", s[5]);
        jsonObject.addProperty("Nqs", s[6]);
        jsonObject.addProperty("Mtop", s[8]);
        jsonObject.addProperty("KindyOutcomes", s[9]);

        final List<String> nqsArray = new ArrayList<>();
        for (OutcomeEntity nq : nqs) {
            String outcome = nq.getOutcome();
            Objects.requireNonNull(outcome);
            nqsArray.add(outcome);
        }

        jsonObject.add("AboriginalWay", new Gson().toJsonTree(nqsArray));

        jsonObject.add("TeamMembers", new Gson().toJsonTree(teamMembers));

        JsonObject reflection = new JsonObject();
        reflection.add("reflection", jsonObject);

        return reflection;
    }

    /**
     * Loads the staff list and passes it to the view.
     */
    public final void loadStaff() {
        ReflectionView view = this.view;
        if (view != null) {
            view.showLoading();
        }

        SharedPreferences preferences = AppPrefs.preferences;
        // Each value falls back to an empty string both when AppPrefs.preferences is null and when
        // the stored value is null, so the request never gets a null argument.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }

        preferences = AppPrefs.preferences;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }

        preferences = AppPrefs.preferences;
        String tknId = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        if (tknId == null) {
            tknId = "";
        }

        new UserApiClient().userApi
                .getAllStaff(centreId, userId, tknId)
                .enqueue(new StaffListCallback(this));
    }
}
