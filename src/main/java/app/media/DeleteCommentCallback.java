/*
 * Handles the reply to a comment delete request and tells the presenter's post detail view whether
 * the server confirmed the deletion. Nothing happens if the presenter has no view attached.
 */
package app.media;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class DeleteCommentCallback extends s_2<BaseEntity> {
	public final MediaPresenter presenter;

	public DeleteCommentCallback(MediaPresenter mediaPresenter) {
		this.presenter = mediaPresenter;
	}

	@Override
	public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
		boolean z;
		KotlinIntrinsics.checkNotNullParameter(call, "call");
		KotlinIntrinsics.checkNotNullParameter(response, "response");
		// The view is read when the reply arrives, not when the request was made, so a screen
		// detached in between gets no callback.
		PostDetailView view = this.presenter.view;
		if (view != null) {
			BaseEntity baseEntity = response.body;
			if (baseEntity != null) {
				KotlinIntrinsics.checkNotNull(baseEntity);
				// Success requires a body whose result equals "comment_deleted"; a missing body or
				// any other result reports false.
				z = KotlinIntrinsics.areEqual(baseEntity.getResult(), "comment_deleted");
			} else {
				z = false;
			}
			view.onCommentDeleted(z);
		}
	}
}
