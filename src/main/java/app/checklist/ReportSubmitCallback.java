/*
 * Completes a report submission on the presenter's view. Both outcomes call showNoData, and only
 * the Response path in b then calls onReportSubmitted with the stored signOff.
 */
package app.checklist;

import au.com.dortelio.entity.BaseEntity;
import io.Response;

/**
 * Callback for a report submission; signOff tells onReportSubmitted whether it was a sign-off.
 */
public final class ReportSubmitCallback extends androidx.fragment.app.s_2<BaseEntity> {
    public final boolean signOff;
    public final ChecklistPresenter presenter;

    public ReportSubmitCallback(ChecklistPresenter checklistPresenter, boolean signOff) {
        this.signOff = signOff;
        this.presenter = checklistPresenter;
    }

    @Override
    public final void a(io.Call<BaseEntity> call, Throwable th) {
        super.a(call, th);
        // A null view skips the call; the Throwable itself is left to super.a.
        ChecklistView checklistView = this.presenter.view;
        if (checklistView != null) {
            checklistView.showNoData();
        }
    }

    @Override
    public final void b(io.Call<BaseEntity> call, Response<BaseEntity> response) {
        ChecklistView checklistView = (ChecklistView) this.presenter.view;
        if (checklistView != null) {
            checklistView.showNoData();
        }
        // The response body is never inspected, so any completed response counts as submitted.
        ChecklistView checklistView2 = (ChecklistView) this.presenter.view;
        if (checklistView2 != null) {
            checklistView2.onReportSubmitted(this.signOff);
        }
    }
}
