/*
 * View contract for the report screen, receiving the report entries to display.
 */
package report;

import app.mvp.BaseView;

import au.com.dortelio.entity.ReportEntity;

import java.util.List;

public interface ReportView extends BaseView {
    void showReports(List<ReportEntity> list);
}
