/*
 * Handles the reply to a post-comment request. When the body is present and the presenter has a
 * view, it passes the new entity's id to onCommentAdded. A missing body or detached view produces
 * no callback, so the view hears nothing in that case.
 */
package app.media;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class PostCommentCallback extends s_2<BaseEntity> {
	public final MediaPresenter presenter;

	public PostCommentCallback(MediaPresenter mediaPresenter) {
		this.presenter = mediaPresenter;
	}

	@Override
	public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
		KotlinIntrinsics.checkNotNullParameter(call, "call");
		KotlinIntrinsics.checkNotNullParameter(response, "response");
		BaseEntity baseEntity = response.body;
		if (baseEntity != null) {
			PostDetailView view = this.presenter.view;
			if (view != null) {
				KotlinIntrinsics.checkNotNull(baseEntity);
				view.onCommentAdded(baseEntity.getId());
			}
		}
	}
}
