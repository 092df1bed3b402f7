/*
 * Delivers the staff stats request result to the presenter's view. It reads presenter.view when
 * the callback runs, so a view that is null by then gets no calls.
 */
package app.stat;

import androidx.annotation.NonNull;
import androidx.fragment.app.s_2;
import au.com.dortelio.entity.StatEntity;
import io.Call;
import io.Response;

public final class StatCallback extends s_2<StatEntity> {
    @NonNull
    public final StatPresenter presenter;

    public StatCallback(@NonNull StatPresenter presenter2) {
        super();
        this.presenter = presenter2;
    }

    @Override
    public final void b(@NonNull Call<StatEntity> call, @NonNull Response<StatEntity> response) {
        // Loading is hidden first, so onStatLoaded runs with the indicator already gone.
        StatView view = (StatView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        StatView view2 = (StatView) presenter.view;
        if (view2 != null) {
            view2.onStatLoaded(response.body);
        }
    }

    @Override
    public final void a(@NonNull Call<StatEntity> call, @NonNull Throwable t) {
        // The base handling runs before loading is hidden, and no data reaches the view on this
        // path.
        super.a(call, t);
        StatView view = (StatView) presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }
}
