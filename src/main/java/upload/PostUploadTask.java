/*
 * Receives upload-service results and, once a media upload succeeds, builds the post JSON and
 * sends it to the data API. Progress results (code 200) pass a percentage to the view. A finished
 * result (201) that reports success builds a "posts" object from the constructor's positional form
 * values, outcome lists, staff and programs, and adds user id, token and centre id from shared
 * preferences. It then enqueues an update call when postId is set, or a create call otherwise.
 * Null data or a failed upload shows a failed result on the view, and the view model's cancelled
 * flag stops the request from being sent.
 */
package upload;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.s_2;

import app.api.ApiService;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.UserEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.analytics.UserSession;

import app.config.UiUtils;

import io.Call;

import java.util.ArrayList;
import java.util.List;

import app.network.DataApiClient;

import prefs.AppPrefs;

import app.upload.UploadResultReceiver;

public final class PostUploadTask implements UploadResultReceiver.ResultCallback {

    public final UploadViewModel presenter;
    public final String postId;
    public final String changeDate;
    public final boolean privatePost;
    public final boolean announcement;
    public final boolean draft;
    public final boolean noCommenting;
    public final List<OutcomeEntity> phoenixCups;
    public final List<OutcomeEntity> aboriginalWay;
    public final List<OutcomeEntity> customTags;
    public final List<OutcomeEntity> sevenPillars;
    public final List<OutcomeEntity> koolKidz;
    public final List<UserEntity> staffs;
    public final List<DiaryEntity> programs;
    public final List<OutcomeEntity> childrenGoals;
    public final String grid;
    /**
     * Positional form values; the success path reads indexes 0 to 20, so the array needs at least
     * 21 entries.
     */
    public final String[] values;

    /**
     * Stores the given lists and array by reference, without copying them.
     */
    public PostUploadTask(UploadViewModel presenter, String postId, String changeDate,
                          boolean privatePost, boolean announcement, boolean draft,
                          boolean noCommenting, ArrayList<OutcomeEntity> phoenixCups,
                          ArrayList<OutcomeEntity> aboriginalWay, ArrayList<OutcomeEntity> customs,
                          ArrayList<OutcomeEntity> sevenPillars, ArrayList<OutcomeEntity> koolKidz,
                          List<UserEntity> staffs, ArrayList<DiaryEntity> programs,
                          ArrayList<OutcomeEntity> goals, String grid, String[] values) {
        this.presenter = presenter;
        this.postId = postId;
        this.changeDate = changeDate;
        this.privatePost = privatePost;
        this.announcement = announcement;
        this.draft = draft;
        this.noCommenting = noCommenting;
        this.phoenixCups = phoenixCups;
        this.aboriginalWay = aboriginalWay;
        this.customTags = customs;
        this.sevenPillars = sevenPillars;
        this.koolKidz = koolKidz;
        this.staffs = staffs;
        this.programs = programs;
        this.childrenGoals = goals;
        this.grid = grid;
        this.values = values;
    }

    /**
     * Result codes other than 200 and 201 with a non-null bundle are ignored.
     */
    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // A missing bundle is treated as a failed post, reported with an empty message.
        if (resultData == null) {
            if (presenter.view != null)
                presenter.view.showPostResult("", false);
            return;
        }

        if (resultCode == 200) {
            // Bundle.getInt returns 0 when the progress key is absent.
            int progress = resultData.getInt("intent_upload_service_progress");
            if (presenter.view != null)
                presenter.view.updateProgress(progress);
            return;
        }

        if (resultCode == 201) {
            if (resultData.getBoolean("intent_upload_service_success")) {
                // A cancelled upload is dropped before any JSON is built.
                if (presenter.cancelled) return;

                String mediaUrl = resultData.getString("intent_upload_service_media_url");
                String mediaType = resultData.getString("intent_upload_service_media_type");

                // Copies the form values into a local array of the same length, so the reads below
                // use that copy.
                String[] values = new String[this.values.length];

                System.arraycopy(this.values, 0, values, 0, values.length);

                // A null or empty postId means a new post, and any other value means an edit of
                // that post.
                boolean isEdit = !(postId == null || postId.isEmpty());

                JsonObject object = new JsonObject();
                SharedPreferences preferences = AppPrefs.preferences;
                // With no preferences loaded the value is null, which is then sent as "", so
                // UserId is always a string.
                String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
                object.addProperty("UserId", userId == null ? "" : userId);
                preferences = AppPrefs.preferences;
                String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
                object.addProperty("Token", token == null ? "" : token);
                object.addProperty("Post", values[0]);
                object.addProperty("Children", values[1]);
                object.addProperty("ChildrenIds", values[2]);
                // Portfolio is read from index 4 and LearningOutcomes from index 3.
                object.addProperty("Portfolio", values[4]);
                object.addProperty("LearningOutcomes", values[3]);
                object.addProperty("Nqs", values[5]);
                preferences = AppPrefs.preferences;
                String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
                object.addProperty("CentreId", centreId == null ? "" : centreId);
                object.addProperty("PrivatePost", privatePost);
                // Title comes from index 19 here, but for Observation or Follow Up posts it is
                // replaced below by index 6, because addProperty overwrites an existing member.
                object.addProperty("Title", values[19]);
                object.addProperty("Grid", grid);
                object.addProperty("Theorists", values[14]);
                object.addProperty("DevelopmentalMilestones", values[15]);
                object.addProperty("PrinciplesPractices", values[16]);
                object.addProperty("Mtop", values[17]);
                object.addProperty("KindyOutcomes", values[18]);

                // Programs are sent as two comma-joined strings in matching order; for example,
                // ids "a" and "b" with titles "X" and "Y" give "a,b" and "X,Y". A null or empty
                // list sends two empty strings.
                if (programs != null && !programs.isEmpty()) {
                    StringBuilder ids = new StringBuilder(), names = new StringBuilder();
                    String seperator = "";
                    for (DiaryEntity prog : programs) {
                        ids.append(seperator).append(prog.getId());
                        names.append(seperator).append(prog.getTitle());
                        seperator = ",";
                    }
                    object.addProperty("ProgramId", ids.toString());
                    object.addProperty("Program", names.toString());
                } else {
                    object.addProperty("ProgramId", "");
                    object.addProperty("Program", "");
                }

                // A null staff list still produces an empty JSON array rather than omitting
                // StaffId.
                ArrayList<String> staffIds = new ArrayList<>();
                if (staffs != null) {
                    for (UserEntity entity : staffs)
                        staffIds.add(entity.getId());
                }
                object.add("StaffId", new Gson().toJsonTree(staffIds));

                ArrayList<String> aboriginalWay = new ArrayList<>();
                if (this.aboriginalWay != null) {
                    for (OutcomeEntity entity : this.aboriginalWay) {
                        //noinspection ConstantConditions
                        aboriginalWay.add(entity.getOutcome());
                    }
                }
                object.add("AboriginalWay", new Gson().toJsonTree(aboriginalWay));

                ArrayList<String> phoenix = new ArrayList<>();
                if (phoenixCups != null) {
                    for (OutcomeEntity entity : phoenixCups) {
                        //noinspection ConstantConditions
                        phoenix.add(entity.getOutcome());
                    }
                }
                object.add("PhoenixCups", new Gson().toJsonTree(phoenix));

                ArrayList<String> sevenPillars = new ArrayList<>();
                if (this.sevenPillars != null) {
                    for (OutcomeEntity entity : this.sevenPillars) {
                        //noinspection ConstantConditions
                        sevenPillars.add(entity.getOutcome());
                    }
                }
                object.add("SevenPillars", new Gson().toJsonTree(sevenPillars));

                ArrayList<String> koolKidz = new ArrayList<>();
                if (this.koolKidz != null) {
                    for (OutcomeEntity koolKid : this.koolKidz) {
                        koolKidz.add(koolKid.getOutcome());
                    }
                }
                object.add("KoolKidz", new Gson().toJsonTree(koolKidz));

                // Custom tags send each entity's tag, while the other outcome lists send its
                // outcome text.
                ArrayList<String> customs = new ArrayList<>();
                if (customTags != null) {
                    for (OutcomeEntity entity : customTags) {
                        customs.add(entity.getTag());
                    }
                }
                object.add("CustomTags", new Gson().toJsonTree(customs));

                // Children goals are sent as entity ids, not outcome text.
                ArrayList<String> childrenGoals = new ArrayList<>();
                if (this.childrenGoals != null && !this.childrenGoals.isEmpty()) {
                    for (OutcomeEntity childrenGoal : this.childrenGoals)
                        childrenGoals.add(childrenGoal.getId());
                }
                object.add("ChildrenGoals", new Gson().toJsonTree(childrenGoals));

                // The observation fields at indexes 6 to 13 are sent only when the portfolio value
                // at index 4 is Observation or Follow Up.
                if ("Observation".equals(values[4]) || "Follow Up".equals(values[4])) {
                    object.addProperty("Title", values[6]);
                    object.addProperty("ObDate", values[7]);
                    object.addProperty("ObStart", values[8]);
                    object.addProperty("ObEnd", values[9]);
                    object.addProperty("Observation", values[10]);
                    object.addProperty("Evaluation", values[11]);
                    object.addProperty("WhereToNext", values[12]);
                    object.addProperty("FollowUpDate", values[13]);
                }

                boolean isAnnounce = announcement;
                // An edit always sends Id, LinkTo and Announcement, plus ChangeDate when one is
                // set. A new post sends LinkTo only when it is non-empty and Announcement only
                // when true, so index 20 must not be null on create.
                if (isEdit) {
                    object.addProperty("Id", postId);
                    object.addProperty("LinkTo", values[20]);
                    object.addProperty("Announcement", isAnnounce);
                    if (changeDate != null && !changeDate.isEmpty())
                        object.addProperty("ChangeDate", changeDate);
                } else {
                    if (values[20].length() > 0)
                        object.addProperty("LinkTo", values[20]);
                    if (isAnnounce)
                        object.addProperty("Announcement", true);
                }

                // The no-commenting flag is sent as the string "yes" and is left out otherwise.
                if (noCommenting)
                    object.addProperty("NoCommenting", "yes");

                object.addProperty("MediaType", mediaType);
                object.addProperty("IsParent", UiUtils.isParentUser());
                object.addProperty("Centre", UserSession.getCentreName());
                // A missing media URL is sent as "".
                object.addProperty("MediaUrl", mediaUrl != null ? mediaUrl : "");
                object.addProperty("Username", UiUtils.isParentUser()
                        ? UserSession.getUsername() : UserSession.getUsername());

                // Draft is always sent on edits as "yes" or "no"; a new post sends it only when it
                // is a draft.
                if (isEdit || draft)
                    object.addProperty("Draft", draft ? "yes" : "no");

                // The server payload nests the post fields under a single "posts" key.
                JsonObject wrapper = new JsonObject();
                wrapper.add("posts", object);

                wrapper.toString();

                // Cancellation is checked again just before the network request is created.
                if (!presenter.cancelled) {
                    ApiService api = new DataApiClient().dataApi;
                    Call call;
                    s_2 callback;
                    // Edits go through updateMediaPost with PostCallback and new posts through
                    // createMediaPost with MediaPostCallback; enqueue runs the call
                    // asynchronously.
                    if (isEdit) {
                        call = api.updateMediaPost(wrapper);
                        callback = new PostCallback(presenter);
                    } else {
                        call = api.createMediaPost(wrapper);
                        callback = new MediaPostCallback(presenter);
                    }
                    call.enqueue(callback);
                }
            } else {
                // The service reported the upload as unsuccessful, so the view shows a failed
                // result.
                if (presenter.view != null)
                    presenter.view.showPostResult("", false);
            }
        }

    }
}
