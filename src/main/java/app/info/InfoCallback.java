/*
 * Delivers a fetched list of info entries to InfoPresenter's view: the response body, possibly
 * null, goes to showInfo, and the loading indicator is hidden after either outcome.
 */
package app.info;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.InfoEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class InfoCallback extends s_2<List<InfoEntity>> {
    public final InfoPresenter presenter;

    public InfoCallback(InfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<List<InfoEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        // The superclass handling runs first.
        super.a(call, t);
        InfoView view = (InfoView) this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        InfoView view = (InfoView) this.presenter.view;
        if (view != null) {
            view.showInfo(response.body);
        }
        // The view is read again after showInfo, so the loading indicator is hidden only if a view
        // is still attached at that point.
        InfoView view2 = (InfoView) this.presenter.view;
        if (view2 != null) {
            view2.hideLoading();
        }
    }
}
