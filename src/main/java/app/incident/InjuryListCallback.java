/*
 * Forwards the outcome of an injury list call to the presenter's current view: a(), which receives
 * a Throwable, passes null to showInjuries, and b() passes the response's b field. The view is
 * read when each method runs, and a null view makes the method do nothing.
 */
package app.incident;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.InjuryEntity;

import java.util.List;

public final class InjuryListCallback extends s_2<List<InjuryEntity>> {
    public final InjuryPresenter presenter;

    public InjuryListCallback(InjuryPresenter injuryPresenter) {
        this.presenter = injuryPresenter;
    }

    @Override
    public final void a(io.Call<List<InjuryEntity>> call, Throwable th) {
        IncidentView view = this.presenter.view;
        if (view != null) {
            view.showInjuries(null);
        }
    }

    @Override
    public final void b(io.Call<List<InjuryEntity>> call, io.Response<List<InjuryEntity>> response) {
        IncidentView view = this.presenter.view;
        if (view != null) {
            view.showInjuries(response.b);
        }
    }
}
