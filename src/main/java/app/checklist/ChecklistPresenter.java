/*
 * Sends a filled checklist as a report. submitChecklist builds a JSON body from stored
 * preferences, the optional media and cannot-complete fields, the checklist items and an optional
 * sign-off name. It wraps the body under "checklistReport" and passes it to updateChecklist with a
 * ReportSubmitCallback. Signature items are rewritten in place before serialization, so the
 * caller's list holds the submitted values afterwards.
 */
package app.checklist;

import android.content.SharedPreferences;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChecklistEntity;
import kotlin.jvm.internal.Intrinsics;
import app.mvp.BasePresenter;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.analytics.UserSession;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChecklistPresenter extends BasePresenter<ChecklistView> {
    public final void submitChecklist(
        String id,
        String mediaUrl,
        String noComment,
        ArrayList checklist,
        boolean signOff
    ) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Id", id);

        SharedPreferences preferences = AppPrefs.preferences;
        // If AppPrefs.preferences is null or a key is missing, that credential is sent as an empty
        // string.
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        jsonObject.addProperty("Token", token == null ? "" : token);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String userId = preferences1 != null ? preferences1.getString("pref_user_id", "") : null;
        jsonObject.addProperty("UserId", userId == null ? "" : userId);
        SharedPreferences preferences2 = AppPrefs.preferences;
        String centreId = preferences2 != null ? preferences2.getString("pref_centre_id", "") : null;
        jsonObject.addProperty("CentreId", centreId != null ? centreId : "");
        // MediaUrl and CannotComplete are added only when non-empty, so the server sees them
        // absent rather than blank.
        if (!(mediaUrl == null || mediaUrl.length() == 0)) {
            jsonObject.addProperty("MediaUrl", mediaUrl);
        }
        if (!(noComment == null || noComment.length() == 0)) {
            jsonObject.addProperty("CannotComplete", noComment);
        }

        String uploadSignUrl;
        // Each signature entry with an upload URL has it moved into value. "signature" stores the
        // URL alone; "signaturetext" stores the URL, "|" and the typed text, so "s.png" with "Ann"
        // becomes "s.png|Ann". Entries without a URL, and other types, are left untouched.
        if (checklist != null) {
            Iterator it = checklist.iterator();
            while (it.hasNext()) {
                ChecklistEntity checklistEntity = (ChecklistEntity) it.next();
                if (Intrinsics.areEqual(checklistEntity.getAnswerType(), "signature")) {
                    String uploadSignUrl2 = checklistEntity.getUploadSignUrl();
                    if (uploadSignUrl2 == null || uploadSignUrl2.length() == 0) {
                        continue;
                    }
                    uploadSignUrl = checklistEntity.getUploadSignUrl();
                } else if (Intrinsics.areEqual(
                        checklistEntity.getAnswerType(),
                        "signaturetext"
                    )
                ) {
                    String uploadSignUrl3 = checklistEntity.getUploadSignUrl();
                    if (uploadSignUrl3 == null || uploadSignUrl3.length() == 0) {
                        continue;
                    }
                    uploadSignUrl =
                        checklistEntity.getUploadSignUrl() + "|" + checklistEntity.getValue();
                } else {
                    continue;
                }

                checklistEntity.setValue(uploadSignUrl);
                // The URL and bitmap are cleared after copying, so a second submit finds no URL
                // and leaves value alone. Gson's default serialization leaves the null fields out.
                checklistEntity.setUploadSignUrl(null);
                checklistEntity.setInputBitmap(null);
            }
        }

        // Serialization runs after the rewrite; a null list becomes JSON null.
        jsonObject.add("Checklist", new Gson().toJsonTree(checklist));
        if (signOff) {
            // The sign-off name comes from UserSession, while the other credentials come from
            // AppPrefs.
            jsonObject.addProperty("SignOffName", UserSession.getUsername());
        }
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("checklistReport", jsonObject);

        io.b_2<BaseEntity> call = new DataApiClient().dataApi.updateChecklist(jsonObject2);
        ReportSubmitCallback callback = new ReportSubmitCallback(this, signOff);
        // signOff is carried by the callback so the view can tell which kind of submit finished.
        call.x(callback);
    }
}
