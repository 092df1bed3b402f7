/*
 * Network callback that reports a reflection save to the presenter's view. The Throwable override
 * runs the superclass handling and reports failure with no entity. The response override reports
 * success only when the body's result equals "reflection_added", and a missing body passes null to
 * that comparison. Both skip reporting while the view is null.
 */
package app.reflection;

import androidx.fragment.app.s_2;

import text.KotlinStringReplacer;
import au.com.dortelio.entity.BaseEntity;
import io.Call;
import io.Response;

public final class AddReflectionCallback extends s_2<BaseEntity> {
    public final ReflectionPresenter presenter;

    public AddReflectionCallback(final ReflectionPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        super.a(call, t);
        ReflectionView view = presenter.view;
        if (view != null) {
            view.onReflectionSaved(false, null);
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        ReflectionView view = presenter.view;
        if (view != null) {
            view.onReflectionSaved(KotlinStringReplacer.equals(response.body != null ? response.body.getResult() : null, "reflection_added", false), null);
        }
    }
}
