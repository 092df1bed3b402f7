/*
 * Adds nothing to BasePresenter, and WaitListCallback reads its view field.
 */
package app.waitlist;

import app.mvp.BasePresenter;

public final class WaitListPresenter extends BasePresenter<WaitListStepView> {
}
