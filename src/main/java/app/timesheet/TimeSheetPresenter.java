/*
 * Typed holder for a TimeSheetView; the callbacks read its view field to deliver results.
 */
package app.timesheet;

import app.mvp.BasePresenter;

public final class TimeSheetPresenter extends BasePresenter<TimeSheetView> {
}
