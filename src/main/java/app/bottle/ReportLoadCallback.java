/*
 * Passes reports loaded through ApiCalls to the presenter's view via showReports. The list is
 * dropped when no view is attached.
 */
package app.bottle;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.config.ApiCalls;

public final class ReportLoadCallback implements ApiCalls.ReportsCallback {

    public final BottleReportPresenter presenter;

    public ReportLoadCallback(BottleReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onReportsLoaded(List<ReportEntity> list) {
        BottleReportView view = this.presenter.view;
        if (view != null) {
            view.showReports(list);
        }
    }

}
