/*
 * Handles the reply to a re-enrolment submission. On both success and failure it hides the
 * presenter's view's loading indicator, then reports through showAddResult whether the add
 * succeeded. A null view is skipped at each step.
 */
package app.welterex;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class AddWelteRexCallback extends s_2<BaseEntity> {
    public final WelteRexPresenter presenter;

    public AddWelteRexCallback(WelteRexPresenter welteRexPresenter) {
        this.presenter = welteRexPresenter;
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        WelteRexView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        WelteRexView view2 = presenter.view;
        if (view2 != null) {
            BaseEntity baseEntity = response.b;
            // Success means the body's result equals "added" exactly. A null body compares null
            // against "added", which gives false.
            view2.showAddResult(KotlinIntrinsics.areEqual(baseEntity != null ? baseEntity.getResult() : null, "added"));
        }
    }

    @Override
    public void a(Call<BaseEntity> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // After the base failure handling, a failed request is shown as an unsuccessful add.
        super.a(call, th);
        WelteRexView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        WelteRexView view2 = presenter.view;
        if (view2 != null) {
            view2.showAddResult(false);
        }
    }
}
