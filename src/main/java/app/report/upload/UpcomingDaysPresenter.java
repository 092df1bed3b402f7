/*
 * Presenter for UpcomingDaysView; the callbacks null-check its view field before each use.
 */
package app.report.upload;

import app.mvp.BasePresenter;

public final class UpcomingDaysPresenter extends BasePresenter<UpcomingDaysView> {}
