/*
 * Screen calls the bottle callbacks make: showing loaded rows and resetting inputs after a save.
 */
package app.bottle;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

import app.mvp.BaseView;

public interface BottleReportView extends BaseView {
    void showReports(List<ReportEntity> reports);

    void clearInputs();
}
