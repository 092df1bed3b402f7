package app.teldadex;

import app.mvp.BasePresenter;

/**
 * Presenter for the staff menu; StaffMenuCallback reads its view field to deliver results.
 */
public final class StaffMenuPresenter extends BasePresenter<StaffMenuView> {
}
