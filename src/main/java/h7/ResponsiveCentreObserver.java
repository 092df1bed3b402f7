/*
 * Feeds ResponsivePersonPresenter.onCentreInfo from the centre information call. Each of the two
 * overrides ends in exactly one call to it, passing either the first list entry or null.
 */
package h7;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.InfoEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * Callback of the centre weather request: the first entry of the list is the UV alert; an empty
 * list, a missing body or a failure hides the alert.
 */
public final class ResponsiveCentreObserver extends s_2<List<InfoEntity>> {
    public final ResponsivePersonPresenter presenter;

    public ResponsiveCentreObserver(ResponsivePersonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<List<InfoEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        // The superclass's handling runs first; the alert is then hidden by passing null.
        super.a(call, t);
        presenter.onCentreInfo(null);
    }

    @Override
    public final void b(Call<List<InfoEntity>> call, Response<List<InfoEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        List<InfoEntity> infos = response.body;
        if (infos == null || infos.isEmpty()) {
            presenter.onCentreInfo(null);
        } else {
            // Later entries of the list are ignored.
            presenter.onCentreInfo(infos.get(0));
        }
    }
}
