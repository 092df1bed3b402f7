/*
 * Callback whose reply only serves as a trigger: any response, whatever its body, reloads the
 * media with refresh set, while a failure runs the base handling and hides the view's loading
 * indicator.
 */
package app.media;

import androidx.fragment.app.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

public final class ReloadCallback extends BaseCallback<BaseEntity> {

    public final MediaPresenter presenter;
    public final String mediaId;

    public ReloadCallback(MediaPresenter presenter, String mediaId) {
        this.presenter = presenter;
        this.mediaId = mediaId;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        super.onFailure(call, t);
        if (presenter.view != null)
            presenter.view.hideLoading();
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        presenter.loadMedia(mediaId, true);
    }
}
