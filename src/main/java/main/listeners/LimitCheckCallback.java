/*
 * Handles a BaseEntity response for MediaLimitPresenter. It hides the loading indicator and tells
 * the view whether the result string is over_limit.
 */
package main.listeners;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;
import app.mvp.BaseView;
import ui.KotlinIntrinsics;

public final class LimitCheckCallback extends s_2<BaseEntity> {
    public final MediaLimitPresenter presenter;

    public LimitCheckCallback(MediaLimitPresenter presenter, int requestCode) {
        super();
        this.presenter = presenter;
    }

    /**
     * A null response or body returns at once, leaving the loading indicator as it was. Each view
     * step is skipped when the presenter currently has no view.
     */
    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        if ((response != null ? (BaseEntity) response.body : null) == null) {
            return;
        }
        BaseView view = (MediaLimitView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        MediaLimitView view2 = (MediaLimitView) presenter.view;
        if (view2 != null) {
            Object obj = response.body;
            KotlinIntrinsics.checkNotNull(obj);
            // Any result other than over_limit reports false.
            view2.showOverLimit(KotlinIntrinsics.areEqual(((BaseEntity) obj).getResult(), "over_limit"));
        }
    }
}
