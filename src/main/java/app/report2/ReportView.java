/*
 * View contract receiving ReportPresenter's attending children, or an empty list on failure.
 */
package app.report2;

import au.com.dortelio.entity.ReportEntity;

import app.mvp.BaseView;

import java.util.List;

public interface ReportView extends BaseView {
    void showReports(List<ReportEntity> reportEntities);
}
