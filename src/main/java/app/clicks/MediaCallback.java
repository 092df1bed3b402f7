/*
 * Handles the result of one page request from MediaPresenter. A response hands its body to the
 * view and a failure hands null, both with the refresh flag the page was requested with.
 */
package app.clicks;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.MediaEntity;

import io.Call;
import io.Response;

import java.util.ArrayList;
import java.util.List;

public final class MediaCallback extends ApiCallback<List<MediaEntity>> {
	public final boolean refresh;
	public final MediaPresenter presenter;

	public MediaCallback(MediaPresenter presenter, boolean refresh) {
		this.presenter = presenter;
		this.refresh = refresh;
	}

	@Override
	public final void onFailure(Call<List<MediaEntity>> call, Throwable th2) {
		super.onFailure(call, th2);
		// Results are dropped while the presenter has no view.
		MediaView2 mediaView = this.presenter.view;
		if (mediaView != null) {
			mediaView.showMedia(null, this.refresh);
		}
	}

	@Override
	public final void onResponse(Call<List<MediaEntity>> call, Response<List<MediaEntity>> response) {
		MediaView2 mediaView = this.presenter.view;
		if (mediaView != null) {
			// The body is passed as is, so a response without a body also reaches the view as
			// null.
			mediaView.showMedia((ArrayList) response.body, this.refresh);
		}
	}
}
