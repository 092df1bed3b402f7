/*
 * Passes the result of a request for a list of GarnoToEntity goals on to the presenter's view.
 * Both overrides read presenter.view again at call time and skip any step where it is null. a
 * calls super.a and then hides the loading indicator. b hides the indicator and then passes
 * response.body to showGoals.
 */
package app.garnoto;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.GarnoToEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class GarnoToCallback extends s_2<List<GarnoToEntity>> {
    public final GarnoToPresenter presenter;

    public GarnoToCallback(GarnoToPresenter garnoToPresenter) {
        this.presenter = garnoToPresenter;
    }

    @Override
    public final void a(Call<List<GarnoToEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // super.a runs before the view is checked, so the base handling of the Throwable happens
        // even when no view is attached.
        super.a(call, th);
        GarnoToView garnoToView = (GarnoToView) this.presenter.view;
        if (garnoToView != null) {
            garnoToView.hideLoading();
        }
    }

    @Override
    public final void b(Call<List<GarnoToEntity>> call, Response<List<GarnoToEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        GarnoToView garnoToView = (GarnoToView) this.presenter.view;
        if (garnoToView != null) {
            garnoToView.hideLoading();
        }
        // The view is read again here rather than reusing garnoToView, so showGoals is skipped on
        // its own whenever presenter.view is null at this point.
        GarnoToView garnoToView2 = (GarnoToView) this.presenter.view;
        if (garnoToView2 != null) {
            garnoToView2.showGoals(response.body);
        }
    }
}
