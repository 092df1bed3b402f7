/*
 * Presenter whose view field the attendance API callbacks read to report their results.
 */
package app.syralin;

import app.mvp.BasePresenter;

public final class ChildrenAttendancesPresenter extends BasePresenter<ChildrenAttendancesView> {
}
