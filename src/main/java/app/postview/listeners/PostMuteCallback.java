/*
 * Handles the service's answer to a mute request for a post shown in a PostView: b passes the
 * returned result text to the view's onTextAction, while a bad answer, or a thrown error handed to
 * a, shows update_fails on the view's activity.
 */
package app.postview.listeners;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.view.postview.PostView;
import io.Call;
import io.Response;

/**
 * Tells the post view that notifications of the post are muted once the service confirms it; any
 * other answer shows that the change failed.
 */
public final class PostMuteCallback extends s_2<BaseEntity> {
    public final PostView view;

    public PostMuteCallback(PostView postView) {
        this.view = postView;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body;
        // A null body, a null result, or any result text containing "fail", such as "failed",
        // counts as a failure.
        if (body != null && body.getResult() != null && !body.getResult().contains("fail")) {
            view.onTextAction(body.getResult());
        } else {
            view.activity.showMessageRes(R.string.update_fails);
        }
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        view.activity.showMessageRes(R.string.update_fails);
    }
}
