/*
 * Presenter for a StaffSelectView, read by the staff callbacks and consumers.
 */
package app.staff.select;

import app.mvp.BasePresenter;

public final class StaffSelectPresenter extends BasePresenter<StaffSelectView> {}
