package callbacks;

import app.mvp.BasePresenter;

/**
 * Presenter for the staff screens; its view may be null when detached.
 */
public final class StaffPresenter extends BasePresenter<StaffView> {
}
