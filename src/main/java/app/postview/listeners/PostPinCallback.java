/*
 * Handles the answer to a pin or unpin request for a post: a successful result sends the new state
 * to the view's onTextSelected as a label, and a bad answer or a thrown error stops the host's
 * loading and shows update_fails.
 */
package app.postview.listeners;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.view.postview.PostView;
import io.Call;
import io.Response;

/**
 * Reports a pin change to the post's host as "pinned" or "unpinned" (the opposite of the state the
 * post had when the menu was used), so it can say so and reload; a failure ends the loading.
 */
public final class PostPinCallback extends s_2<BaseEntity> {
    public final PostView view;
    public final boolean wasPinned;

    public PostPinCallback(PostView postView) {
        this.view = postView;
        // Read at construction, before the request returns, so the label reflects the state the
        // post had when the change was asked for; wasPinned true yields "unpinned".
        this.wasPinned = postView.media.isPinned();
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity body = response.body;
        if (body != null && body.getResult() != null && !body.getResult().contains("fail")) {
            view.onTextSelected(wasPinned ? "unpinned" : "pinned");
        } else {
            view.baseView.hideLoading();
            view.baseView.showMessageRes(R.string.update_fails);
        }
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        view.baseView.hideLoading();
        view.baseView.showMessageRes(R.string.update_fails);
    }
}
