/*
 * Presenter with no members of its own; check-in callbacks read its view.
 */
package centre.checkin;

import app.mvp.BasePresenter;

public final class CheckInPresenter extends BasePresenter<CheckInView> {
}
