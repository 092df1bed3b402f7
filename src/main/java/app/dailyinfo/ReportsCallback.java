/*
 * Forwards loaded reports to the daily info view along with the isRecorded flag fixed at
 * construction. If the presenter has no view attached, nothing happens.
 */
package app.dailyinfo;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.config.ApiCalls;

public final class ReportsCallback implements ApiCalls.ReportsCallback {

    public final DailyInfoPresenter presenter;

    public final boolean isRecorded;

    public ReportsCallback(DailyInfoPresenter presenter, boolean isRecorded) {
        this.presenter = presenter;
        this.isRecorded = isRecorded;
    }

    @Override
    public void onReportsLoaded(List<ReportEntity> list) {
        DailyInfoView2 view = presenter.view;
        if (view != null) view.showReports(list, isRecorded);
    }
}
