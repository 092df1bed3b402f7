package app.garnoto;

import app.mvp.BasePresenter;

/**
 * Holds no state of its own; GarnoToCallback reads this presenter's view.
 */
public final class GarnoToPresenter extends BasePresenter<GarnoToView> {
}
