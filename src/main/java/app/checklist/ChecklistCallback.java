/*
 * Handles the single-checklist request of ChecklistPresenter. a(call, t) is the failure path and
 * b(call, response) the answer path. Both read presenter.view at call time and touch nothing when
 * it is null.
 */
package app.checklist;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.ChecklistEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * Callback of one checklist loaded by id and date: the first entry the server returns is opened,
 * an empty answer shows no data. Loading ends either way.
 */
public final class ChecklistCallback extends s_2<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;

    public ChecklistCallback(ChecklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<List<ChecklistEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        // The superclass's failure handling runs first; loading is cleared afterwards only if a
        // view is still attached.
        super.a(call, t);
        ChecklistView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void b(Call<List<ChecklistEntity>> call, Response<List<ChecklistEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        ChecklistView view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Further entries in the body are never shown; three checklists open only the first.
        List<ChecklistEntity> checklists = response.body;
        if (checklists == null || checklists.isEmpty()) {
            view.showNoData();
        } else {
            view.openChecklist(checklists.get(0));
        }
    }
}
