/*
 * Handles the two outcomes of a call that returns a BaseEntity, for the view of an
 * EvaluationPresenter. a clears the loading state, and b clears it and then shows the recorded
 * message. Each step reads presenter.view afresh and skips it when it is null.
 */
package app.programdetail;

import app.mvp.BaseView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

public final class EvaluationSubmitCallback implements io.d_2<BaseEntity> {
    public final EvaluationPresenter presenter;

    public EvaluationSubmitCallback(final EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final io.Call<BaseEntity> call, final Throwable t) {
        xm.i_2.f(call, "call");
        xm.i_2.f(t, "t");
        final BaseView programDetailView = (ProgramDetailView) this.presenter.view;
        if (programDetailView != null) {
            programDetailView.hideLoading();
        }
    }

    @Override
    public final void b(final io.Call<BaseEntity> call, final io.Response<BaseEntity> response) {
        xm.i_2.f(call, "call");
        xm.i_2.f(response, "response");
        final BaseView programDetailView = (ProgramDetailView) this.presenter.view;
        if (programDetailView != null) {
            programDetailView.hideLoading();
        }
        final BaseView programDetailView2 = (ProgramDetailView) this.presenter.view;
        if (programDetailView2 != null) {
            programDetailView2.showMessageRes(R.string.recorded);
        }
    }
}
