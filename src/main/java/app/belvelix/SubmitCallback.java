/*
 * Receives the result of submitting the record and reports it to the presenter's view as a
 * boolean. a is called with a Throwable and reports false, while b reports true only when the
 * body's result equals "uploaded".
 */
package app.belvelix;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

/**
 * Callback for submitting an belvelix record; failures report false to the view.
 */
public final class SubmitCallback extends s_2<BaseEntity> {
    public final BelvelixPresenter presenter;

    public SubmitCallback(BelvelixPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        // The superclass handling runs before the view is told.
        super.a(call, t);
        // The view is read at call time and may be null once detached, in which case the result is
        // dropped.
        BelvelixView view = (BelvelixView) this.presenter.view;
        if (view != null) {
            view.showUploadResult(false);
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BelvelixView view = (BelvelixView) this.presenter.view;
        if (view != null) {
            BaseEntity baseEntity = response.body;
            // A response with no body reports false.
            view.showUploadResult(baseEntity != null && KotlinIntrinsics.areEqual(baseEntity.getResult(), "uploaded"));
        }
    }
}
