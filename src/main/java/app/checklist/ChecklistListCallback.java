/*
 * Passes a fetched checklist list to the presenter's view through showChecklists. On either
 * outcome it hides the loading indicator only when showProgress is true. A null view is skipped at
 * each step.
 */
package app.checklist;

import au.com.dortelio.entity.ChecklistEntity;
import io.Response;

import java.util.List;

public final class ChecklistListCallback extends androidx.fragment.app.s_2<List<ChecklistEntity>> {
    /**
     * Must match whether the caller showed a loading indicator, since hideLoading is called only
     * when it is true.
     */
    public final boolean showProgress;
    public final ChecklistPresenter presenter;

    public ChecklistListCallback(ChecklistPresenter checklistPresenter, boolean showProgress) {
        this.showProgress = showProgress;
        this.presenter = checklistPresenter;
    }

    @Override
    public final void a(io.Call<List<ChecklistEntity>> call, Throwable th) {
        super.a(call, th);
        if (this.showProgress) {
            ChecklistView checklistView = (ChecklistView) this.presenter.view;
            if (checklistView != null) {
                checklistView.hideLoading();
            }
        }
    }

    @Override
    public final void b(io.Call<List<ChecklistEntity>> call, Response<List<ChecklistEntity>> response) {
        if (this.showProgress) {
            ChecklistView checklistView = (ChecklistView) this.presenter.view;
            if (checklistView != null) {
                checklistView.hideLoading();
            }
        }
        ChecklistView checklistView2 = (ChecklistView) this.presenter.view;
        if (checklistView2 != null) {
            // response.b is passed as is, null included; the Throwable path in a never calls
            // showChecklists.
            checklistView2.showChecklists(response.b);
        }
    }
}
