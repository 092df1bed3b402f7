/*
 * Passes the re-enrolment info response to the presenter's view. On a transport failure it runs
 * the base failure handling and then shows null info, so the view must accept null on both paths.
 */
package app.welterex;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.InfoEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

/**
 * The presenter is held so the current view is read when the reply arrives, not when the callback
 * is created.
 */
public final class InfoCallback extends s_2<InfoEntity> {
    public final WelteRexPresenter presenter;

    public InfoCallback(WelteRexPresenter welteRexPresenter) {
        this.presenter = welteRexPresenter;
    }

    @Override
    public void b(Call<InfoEntity> call, Response<InfoEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = presenter.view;
        if (view != null) {
            // The body is passed as is, so an empty body also reaches showInfo as null.
            view.showInfo(response.b);
        }
    }

    @Override
    public void a(Call<InfoEntity> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        super.a(call, th);
        WelteRexView view = presenter.view;
        if (view != null) {
            view.showInfo((InfoEntity) null);
        }
    }
}
