/*
 * Presenter bound to AttendanceView, adding nothing to BasePresenter.
 */
package app.belviren;

import app.mvp.BasePresenter;

public final class SyraLinPresenter extends BasePresenter<AttendanceView> {
}
