/*
 * Handles the reply to a like request: when the body's result equals "liked" it asks the presenter
 * to reload the media with refresh set, otherwise it only hides the view's loading indicator.
 */
package app.media;

import androidx.fragment.app.BaseCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class LikeCallback extends BaseCallback<BaseEntity> {

    public final String mediaId;
    public final MediaPresenter presenter;

    public LikeCallback(MediaPresenter presenter, String mediaId) {
        this.presenter = presenter;
        this.mediaId = mediaId;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        // A null body, or any other result including null, takes the else branch; on the reload
        // path, loadMedia's own callback hides the loading indicator once its reply arrives.
        if (response.body != null && KotlinIntrinsics.areEqual(response.body.getResult(), "liked"))
            presenter.loadMedia(mediaId, true);
        else if (presenter.view != null)
            presenter.view.hideLoading();
    }

}
