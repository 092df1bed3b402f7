/*
 * Sends one program evaluation to the server. submitEvaluation shows the view's loading state and
 * builds a JSON body from its arguments plus the user token, user id and centre id held in
 * AppPrefs. It wraps that body under "curriculum" and subscribes an observer built from a
 * CallbackDispatcher and an ErrorConsumer to the addExperienceEvaluation request. Both callers in
 * this package pass, in order, the program id, the category id, the group title as the day, the
 * edited text and an optional media URL.
 */
package app.programdetail;

import android.content.SharedPreferences;

import app.tasks.ErrorConsumer;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.childdocument2.CallbackDispatcher;

import com.google.gson.JsonObject;

public final class EvaluationPresenter extends BasePresenter<ProgramDetailView> {
    public final void submitEvaluation(
        final String str,
        final String str2,
        final String str3,
        final String str4,
        final String str5) {
        final BaseView programDetailView = (ProgramDetailView) this.view;
        if (programDetailView != null) {
            programDetailView.showLoading();
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Day", str3);
        final SharedPreferences preferences = AppPrefs.preferences;
        final String s = "";
        String string3 = null;
        String string;
        // When AppPrefs.preferences is null or the key is missing, the token falls back to an
        // empty string. The same holds for UserId and CentreId below.
        if (preferences != null) {
            string = preferences.getString("pref_user_tkn", "");
        }
        else {
            string = null;
        }
        jsonObject.addProperty("Token", string == null ? "" : string);
        final SharedPreferences preferences2 = AppPrefs.preferences;
        String string2;
        if (preferences2 != null) {
            string2 = preferences2.getString("pref_user_id", "");
        }
        else {
            string2 = null;
        }
        jsonObject.addProperty("UserId", string2 == null ? "" : string2);
        jsonObject.addProperty("ProgramId", str);
        jsonObject.addProperty("CategoryId", str2);
        jsonObject.addProperty("Evaluation", str4);
        final SharedPreferences preferences3 = AppPrefs.preferences;
        if (preferences3 != null) {
            string3 = preferences3.getString("pref_centre_id", "");
        }
        jsonObject.addProperty("CentreId", string3 != null ? string3 : s);
        // EvaluationMediaUrl is added only for a non-empty URL. The no-media path passes null, so
        // both null and "" leave the key out.
        if (str5 != null && str5.length() != 0) {
            jsonObject.addProperty("EvaluationMediaUrl", str5);
        }
        final JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("curriculum", jsonObject);
        final sl.e_2 request = new DataApiClient().rxDataApi.addExperienceEvaluation(jsonObject2).h(rl.b_2.a()).j(jm.a_2.a);
        final CallbackDispatcher onSuccess = new CallbackDispatcher(4, this);
        final ErrorConsumer onError = new ErrorConsumer(4, this);
        final yl.g_2 observer = new yl.g_2<>(onSuccess, onError);
        request.a(observer);
        try {
            new fm.f_2<>().a(observer);
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
