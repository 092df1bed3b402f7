/*
 * Delivers one page of reports to the attendance view. page > 0 marks the result as load-more, so
 * only page 0 replaces the list.
 */
package app.syralin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import java.util.List;

public final class ReportListCallback extends ApiCallback<List<ReportEntity>> {
    public final ChildrenAttendancesPresenter presenter;
    public final int page;

    public ReportListCallback(ChildrenAttendancesPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onFailure(Call<List<ReportEntity>> call, Throwable t) {
        super.onFailure(call, t);
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            // On failure, after the base class has handled the error, a null list is passed on. A
            // failed page 2 calls showReports(null, true), while a failed page 0 calls
            // showReports(null, false).
            view.showReports(null, page > 0);
        }
    }

    @Override
    public void onResponse(Call<List<ReportEntity>> call, Response<List<ReportEntity>> response) {
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.showReports(response.body, page > 0);
        }
    }
}
