package app.dialog;

import app.analytics.UserSession;
import app.mvp.BasePresenter;
import app.network.DataApiClient;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for PostMessageView: sends a new message-board message, or the edit of an existing
 * one.
 */
public final class PostMessagePresenter extends BasePresenter<PostMessageView> {

    /**
     * Posts the message text with its uploaded media (comma-separated URLs, "" for none) and the
     * tagged staff. A null postId posts a new message; otherwise that message is updated.
     */
    public final void postMessage(String postId, String content, String mediaUrls, List<UserEntity> taggedStaff) {
        JsonObject message = new JsonObject();
        message.addProperty("Token", UserSession.getToken());
        message.addProperty("UserId", UserSession.getUserId());
        message.addProperty("CentreId", UserSession.getCentreId());
        message.addProperty("StaffName", UserSession.getUsername());
        message.addProperty("Post", content);
        message.addProperty("MediaUrl", mediaUrls);
        JsonArray staffIds = new JsonArray();
        JsonArray staffNames = new JsonArray();
        for (UserEntity staff : taggedStaff) {
            staffIds.add(staff.getId());
            staffNames.add(staff.getName());
        }
        message.add("StaffIds", staffIds);
        message.add("StaffNames", staffNames);
        JsonObject body = new JsonObject();
        body.add("message", message);
        if (postId == null) {
            // PostMessageCallback shows the result: success is the result "message_posted".
            new DataApiClient().dataApi.addMessageBoardPost(body).enqueue(new PostMessageCallback(this));
        } else {
            message.addProperty("Id", postId);
            // An edit succeeds when the server answers "updated"; a failed request only ends
            // loading, so the text stays for another try.
            new DataApiClient().rxDataApi.updateStaffMessage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        PostMessageView view = this.view;
                        if (view != null) {
                            view.hideLoading();
                            view.showPostResult("", "updated".equals(result.getResult()));
                        }
                    }, throwable -> {
                        PostMessageView view = this.view;
                        if (view != null) {
                            view.hideLoading();
                        }
                    });
        }
    }
}
