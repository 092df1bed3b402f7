/*
 * Handles the reply to a new message-board post for PostMessagePresenter. A failed call only ends
 * the loading indicator; a response ends it and tells the view whether the post was accepted. The
 * presenter's view is read again at each use and skipped when null, so a detached view gets no
 * calls.
 */
package app.dialog;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class PostMessageCallback extends s_2<BaseEntity> {
    public final PostMessagePresenter presenter;

    @Override
    public void a(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        PostMessageView view = (PostMessageView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        PostMessageView view = (PostMessageView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        view = (PostMessageView) this.presenter.view;
        if (view != null) {
            BaseEntity response2 = (BaseEntity) response.body;
            // Success means the body's result equals "message_posted". A null body, a null result
            // or any other text such as "updated" gives false, and the text argument passed here
            // is empty.
            view.showPostResult("", KotlinIntrinsics.areEqual(response2 != null ? response2.getResult() : null, (Object) "message_posted"));
        }
    }

    public PostMessageCallback(PostMessagePresenter postMessagePresenter) {
        presenter = postMessagePresenter;
    }
}
