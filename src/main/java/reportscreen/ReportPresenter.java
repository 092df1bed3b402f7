package reportscreen;

import app.mvp.BasePresenter;

/**
 * Presenter of the report host screen; it only holds the ReportActivityView that RoomsCallback
 * reports to.
 */
public final class ReportPresenter extends BasePresenter<ReportActivityView> {
}
