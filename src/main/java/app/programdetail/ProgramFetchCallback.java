/*
 * Handles a call that returns a list of programs, for the view of an EvaluationPresenter. On
 * failure it only clears the loading state. On an empty or missing list it passes null to
 * showProgram and clears loading. Otherwise it shows the first program in the list.
 */
package app.programdetail;

import app.mvp.BaseView;

import au.com.dortelio.entity.ProgramEntity;

import java.util.Collection;
import java.util.List;

public final class ProgramFetchCallback implements io.d_2<List<ProgramEntity>> {
    public final EvaluationPresenter presenter;

    public ProgramFetchCallback(final EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final io.Call<List<ProgramEntity>> call, final Throwable t) {
        xm.i_2.f(call, "call");
        xm.i_2.f(t, "t");
        final BaseView programDetailView = (ProgramDetailView) this.presenter.view;
        if (programDetailView != null) {
            programDetailView.hideLoading();
        }
    }

    @Override
    public final void b(final io.Call<List<ProgramEntity>> call, final io.Response<List<ProgramEntity>> response) {
        xm.i_2.f(call, "call");
        xm.i_2.f(response, "response");
        // Example: a body of three programs shows only element 0, while a null body and an empty
        // list both take the null branch.
        final Object body = response.b;
        final Collection collection = (Collection) body;
        if (collection == null || collection.isEmpty()) {
            final ProgramDetailView programDetailView = (ProgramDetailView) this.presenter.view;
            if (programDetailView != null) {
                programDetailView.showProgram(null);
            }
            final BaseView baseView = (ProgramDetailView) this.presenter.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
            return;
        }
        // This branch does not call hideLoading.
        final ProgramDetailView programDetailView2 = (ProgramDetailView) this.presenter.view;
        if (programDetailView2 != null) {
            xm.i_2.c(body);
            programDetailView2.showProgram((ProgramEntity) ((List) body).get(0));
        }
    }
}
