/*
 * Screen callbacks for a loaded report page, with an append flag, and for signature-save results.
 */
package app.report.upload;

import app.mvp.BaseView;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface UpcomingDaysView extends BaseView {

    void showReports(List<ReportEntity> data, boolean isLoadMore);

    void onSignatureSaved(boolean success);
}
