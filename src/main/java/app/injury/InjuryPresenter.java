/*
 * Loads a parent's incident reports for InjuryView. The loading indicator is shown first, then the
 * request goes through ApiCalls.updateUserProfile with an anonymous callback. On success the
 * callback passes the body to showInjuries, and on either outcome it hides the loading indicator.
 */
package app.injury;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.InjuryEntity;

import io.Call;
import io.Response;

import java.util.List;

import app.mvp.BasePresenter;

import app.config.ApiCalls;

import ui.KotlinIntrinsics;

public final class InjuryPresenter extends BasePresenter<InjuryView> {
    public final void loadInjuries(String parentId) {
        InjuryView injuryView = (InjuryView) this.view;
        if (injuryView != null) {
            injuryView.showLoading();
        }
        // The parent id goes straight to the request; the callback reads the presenter's view when
        // the answer arrives, not when the request starts.
        ApiCalls.updateUserProfile(parentId, new s_2<List<InjuryEntity>>() {
            @Override
            public final void a(Call<List<InjuryEntity>> call, Throwable t) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(t, "t");
                super.a(call, t);
                InjuryView view = (InjuryView) InjuryPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public final void b(Call<List<InjuryEntity>> call, Response<List<InjuryEntity>> response) {
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                KotlinIntrinsics.checkNotNullParameter(response, "response");
                InjuryPresenter presenter = InjuryPresenter.this;
                InjuryView view = (InjuryView) presenter.view;
                if (view != null) {
                    // The body is passed even when null, leaving empty-response handling to the
                    // view.
                    view.showInjuries(response.body);
                }
                InjuryView view2 = (InjuryView) presenter.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
            }
        });
    }
}
