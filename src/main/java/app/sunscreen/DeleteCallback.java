/*
 * Reports the outcome of a delete request to the presenter's view, then hides the loading
 * indicator. A response counts as a success only when its body is present and its result equals
 * "deleted". A null body, any other result or a failed call reports false. Each view call is
 * skipped when the presenter holds no view.
 */
package app.sunscreen;

import app.mvp.BaseView;
import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class DeleteCallback extends ApiCallback<BaseEntity> {
    public final SunscreenReportPresenter presenter;

    public DeleteCallback(SunscreenReportPresenter sunscreenReportPresenter) {
        this.presenter = sunscreenReportPresenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable t) {
        SunscreenReportView sunscreenReportView = (SunscreenReportView) this.presenter.view;
        if (sunscreenReportView != null) {
            // A failed call gives the same false result as a refused delete, so the view cannot
            // tell the two apart.
            sunscreenReportView.onDeleteResult(false);
        }
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        BaseEntity baseEntity = response.body;
        if (!(baseEntity == null || !KotlinIntrinsics.areEqual(baseEntity.getResult(), "deleted"))) {
            SunscreenReportView sunscreenReportView = (SunscreenReportView) this.presenter.view;
            if (sunscreenReportView != null) {
                sunscreenReportView.onDeleteResult(true);
            }
        } else {
            SunscreenReportView sunscreenReportView = (SunscreenReportView) this.presenter.view;
            if (sunscreenReportView != null) {
                sunscreenReportView.onDeleteResult(false);
            }
        }
        // Loading is hidden after the result is reported, whichever branch ran.
        BaseView baseView = (BaseView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
