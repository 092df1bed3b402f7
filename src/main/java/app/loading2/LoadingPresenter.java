package app.loading2;

import app.mvp.BasePresenter;

/**
 * A presenter typed to LoadingView that adds nothing beyond its base presenter.
 */
public final class LoadingPresenter extends BasePresenter<LoadingView> {
}
