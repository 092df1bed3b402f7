/*
 * Receives the result of the request for a child's change list and reports it to the view held by
 * the presenter. The presenter's view field is read again on every callback, and each use is
 * skipped when it is null. Both outcomes hide the loading indicator. Only a success that carries a
 * body passes its change list on to showSytalioChanges.
 */
package app.sytalio;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.SytalioChangePopupEntity;
import io.Call;
import io.Response;
import app.mvp.BaseView;
import ui.KotlinIntrinsics;

/**
 * Handles the response that lists a child's sytalio changes for the popup.
 */
public final class SytalioChangePopupCallback extends s_2<SytalioChangePopupEntity> {
    public final SytalioChangePresenter presenter;

    public SytalioChangePopupCallback(SytalioChangePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * On failure the base class handles the error first, then the loading indicator is hidden so
     * the screen does not stay busy.
     */
    @Override
    public final void a(Call<SytalioChangePopupEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        BaseView view = (BaseView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<SytalioChangePopupEntity> call, Response<SytalioChangePopupEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        // Loading is hidden before the body is checked, so a success with an empty body still
        // clears the indicator.
        BaseView view = (BaseView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        // A null body is ignored, so in that case the view gets no list at all.
        Object body = response.b;
        if (body != null) {
            SytalioChangeView view2 = (SytalioChangeView) presenter.view;
            if (view2 != null) {
                KotlinIntrinsics.checkNotNull(body);
                view2.showSytalioChanges(((SytalioChangePopupEntity) body).getSytalioChanges());
            }
        }
    }
}
