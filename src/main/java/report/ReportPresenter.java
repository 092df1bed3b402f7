/*
 * Presenter for the report screen, typed to ReportView, with nothing added to BasePresenter.
 */
package report;

import app.mvp.BasePresenter;

public final class ReportPresenter extends BasePresenter<ReportView> {
}
