/*
 * Handles the result of UpdatePresenter's feedback request. b tells the view whether the body's
 * result equals "updated", and both a and b hide loading. Each step first checks that the
 * presenter still holds a view.
 */
package update;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import text.KotlinStringReplacer;

public final class UpdateCallback extends s_2<BaseEntity> {

    public final UpdatePresenter presenter;

    @Override
    public final void a(Call<BaseEntity> call, Throwable th) {
        super.a(call, th);
        UpdateView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        UpdateView view = presenter.view;
        if (view != null) {
            BaseEntity body = response.body;
            // A null body passes null to the comparison instead of throwing.
            view.setUpdated(
                    KotlinStringReplacer.equals(body != null ? body.getResult() : null, "updated", false)
            );
        }

        UpdateView view1 = presenter.view;
        if (view1 != null) {
            view1.hideLoading();
        }
    }

    public UpdateCallback(UpdatePresenter updatePresenter) {
        super();
        presenter = updatePresenter;
    }
}
