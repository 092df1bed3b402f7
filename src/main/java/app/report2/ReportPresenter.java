package app.report2;

import app.mvp.BasePresenter;

/**
 * Presenter with no members of its own; the view field comes from BasePresenter.
 */
public final class ReportPresenter extends BasePresenter<ReportView> {
}
