/*
 * Sends message-board requests for one message id and reports each answer through a
 * MessageCommentCallback. It covers deleting a post or one comment, marking a message read, and
 * liking. deleteMessage builds its body from AppPrefs directly, while markAsRead and like share
 * messageBody, which reads UserSession instead. Deletion and like are queued on the callback-style
 * dataApi; markAsRead goes through the RxJava rxDataApi.
 */
package app.messageview;

import android.content.SharedPreferences;

import androidx.fragment.app.s_2;

import adapter.JsonUtils;

import app.network.DataApiClient;

import au.com.dortelio.entity.BaseEntity;

import com.google.gson.JsonObject;

import io.Call;
import io.Response;

import prefs.AppPrefs;

import ui.KotlinIntrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.analytics.UserSession;

public final class MessageRequestHelper {
    public static void deleteMessage(String messageId, String comment, boolean isComment, final MessageCommentCallback callback) {
        KotlinIntrinsics.checkNotNullParameter(messageId, "messageId");
        KotlinIntrinsics.checkNotNullParameter(callback, "callback");
        JsonObject object = new JsonObject();
        // Credentials come from AppPrefs. When the preferences object is null, each value falls
        // back to an empty string, so no property is left null.
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = null;
        String empty = "";
        String string;
        if (preferences != null) {
            string = preferences.getString("pref_user_tkn", "");
        } else {
            string = null;
        }
        object.addProperty("Token", string == null ? "" : string);
        SharedPreferences preferences1 = AppPrefs.preferences;
        String string1;
        if (preferences1 != null) {
            string1 = preferences1.getString("pref_user_id", "");
        } else {
            string1 = null;
        }
        object.addProperty("UserId", string1 == null ? "" : string1);
        object.addProperty("Id", messageId);
        SharedPreferences preferences2 = AppPrefs.preferences;
        if (preferences2 != null) {
            centreId = preferences2.getString("pref_centre_id", "");
        }
        // centreId is null only when the preferences object is; it is then sent as an empty
        // string.
        JsonObject message = JsonUtils.addPropertyAndWrap(object, "CentreId", centreId != null ? centreId : empty, "message", object);
        Call request;
        s_2 responseCallback;
        // isComment picks both the endpoint and the reply callback: comment deletions report to
        // onCommentDeleted, post deletions to onPostDeleted. The comment text is used only on this
        // branch.
        if (isComment) {
            object.addProperty("Comment", comment);
            request = new DataApiClient().dataApi.deleteMessageBoardComment(message);
            responseCallback = new s_2<BaseEntity>() {
                @Override
                public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
                    KotlinIntrinsics.checkNotNullParameter(call, "call");
                    KotlinIntrinsics.checkNotNullParameter(response, "response");
                    Object body = response.body;
                    // A reply without a body calls nothing, so the caller hears no outcome.
                    // Otherwise deleted is true only when the result equals "deleted".
                    if ((BaseEntity) body != null) {
                        KotlinIntrinsics.checkNotNull(body);
                        boolean deleted = KotlinIntrinsics.areEqual(((BaseEntity) body).getResult(), "deleted");
                        callback.onCommentDeleted(deleted);
                    }
                }
            };
        } else {
            request = new DataApiClient().dataApi.deleteMessageBoardPost(message);
            responseCallback = new s_2<BaseEntity>() {
                @Override
                public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
                    KotlinIntrinsics.checkNotNullParameter(call, "call");
                    KotlinIntrinsics.checkNotNullParameter(response, "response");
                    Object body = response.body;
                    // Same rule as the comment branch: no body means no call; otherwise true only
                    // for a "deleted" result.
                    if ((BaseEntity) body != null) {
                        KotlinIntrinsics.checkNotNull(body);
                        boolean deleted = KotlinIntrinsics.areEqual(((BaseEntity) body).getResult(), "deleted");
                        callback.onPostDeleted(deleted);
                    }
                }
            };
        }
        request.enqueue(responseCallback);
    }

    /**
     * Marks one message read by the user; onLikeUpdated hears whether the server took it, and a
     * true result hides the message's new badge.
     */
    public final void markAsRead(String messageId, final MessageCommentCallback callback) {
        // The request is subscribed on the RxJava io scheduler and observed on the Android main
        // thread, so onLikeUpdated runs there. It gets true on a successful result and false on
        // any error.
        new DataApiClient().rxDataApi.markStaffMessageRead(messageBody(messageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onLikeUpdated(result != null), throwable -> callback.onLikeUpdated(false));
    }

    /**
     * Likes or unlikes one message for the user; the server answers with the new like count,
     * which MessageCountCallback hands to setCommentCount.
     */
    public final void like(String messageId, final MessageCommentCallback callback) {
        // Uses the same body as markAsRead. A reply whose result is null never reaches
        // setCommentCount, and a non-numeric one throws in parseInt instead.
        new DataApiClient().dataApi.likeMessageBoardPost(messageBody(messageId)).enqueue(new MessageCountCallback(callback));
    }

    /** The user's credentials and the message id, wrapped under "message" as the board expects. */
    private static JsonObject messageBody(String messageId) {
        // Shared by markAsRead and like, so a change to these fields alters both requests. Unlike
        // deleteMessage's body, this one also carries StaffName.
        JsonObject object = new JsonObject();
        object.addProperty("Token", UserSession.getToken());
        object.addProperty("UserId", UserSession.getUserId());
        object.addProperty("StaffName", UserSession.getUsername());
        object.addProperty("Id", messageId);
        return JsonUtils.addPropertyAndWrap(object, "CentreId", UserSession.getCentreId(), "message", object);
    }
}
