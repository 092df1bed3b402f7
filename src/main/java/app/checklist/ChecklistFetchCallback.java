/*
 * Handles the result of a request for checklist items: it hides the loading indicator and, when
 * the list in response.b has any items, opens only the first. The presenter's view is read again
 * before each call and skipped when null, so a detached view receives nothing.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;
import io.Response;

import java.util.List;

public final class ChecklistFetchCallback extends androidx.fragment.app.s_2<List<ChecklistEntity>> {
    public final ChecklistPresenter presenter;

    public ChecklistFetchCallback(
        ChecklistPresenter checklistPresenter
    ) {
        this.presenter = checklistPresenter;
    }

    @Override
    public final void a(io.Call<List<ChecklistEntity>> call, Throwable th) {
        super.a(call, th);
        ChecklistView checklistView = (ChecklistView) this.presenter.view;
        if (checklistView != null) {
            checklistView.hideLoading();
        }
    }

    @Override
    public final void b(io.Call<List<ChecklistEntity>> call, Response<List<ChecklistEntity>> response) {
        List<ChecklistEntity> list = response.b;
        ChecklistView checklistView = (ChecklistView) this.presenter.view;
        if (checklistView != null) {
            checklistView.hideLoading();
        }
        // A null or empty list opens nothing; only index 0 is used.
        if (!(list == null || list.isEmpty())) {
            ChecklistView checklistView2 = (ChecklistView) this.presenter.view;
            if (checklistView2 != null) {
                checklistView2.openChecklist(list.get(0));
            }
        }
    }
}
