/*
 * Passes loaded reports unchanged to the presenter's RoomView through showReports; if no view is
 * attached when the callback fires, the reports are dropped.
 */
package app.report3;

import app.config.ApiCalls;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public final class ReportListCallback implements ApiCalls.ReportsCallback {
    public final RoomPresenter presenter;

    public ReportListCallback(RoomPresenter roomPresenter) {
        this.presenter = roomPresenter;
    }

    @Override
    public final void onReportsLoaded(List<ReportEntity> reports) {
        RoomView view = this.presenter.view;
        if (view != null) {
            view.showReports(reports);
        }
    }
}
