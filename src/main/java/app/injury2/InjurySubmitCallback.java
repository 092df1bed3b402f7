/*
 * Relays the outcome of a new-report submission to the presenter's view. Method a receives a
 * Throwable and disables the controls, while b receives the Response and re-enables them. Both do
 * nothing when the presenter has no view attached.
 */
package app.injury2;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

public final class InjurySubmitCallback extends s_2<BaseEntity> {
    public final InjuryPayloadFactory presenter;

    public InjurySubmitCallback(InjuryPayloadFactory presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<BaseEntity> call, Throwable t) {
        InjuryReportView presenterView = presenter.view;
        if (presenterView != null) {
            t.getMessage();
            presenterView.setControlsEnabled(false, false);
        }
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        InjuryReportView presenterView = presenter.view;
        if (presenterView != null) {
            presenterView.setControlsEnabled(true, false);
        }
    }
}
