package update;

import app.mvp.BasePresenter;

/**
 * Presenter with no behaviour beyond BasePresenter for update screens.
 */
public final class UpdatePresenter extends BasePresenter<UpdateView> {
}
