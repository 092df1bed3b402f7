package common;

import app.mvp.BasePresenter;

/**
 * Presenter with a plain BaseView view type that adds nothing to BasePresenter.
 */
public final class DefaultObjectCodec extends BasePresenter<app.mvp.BaseView> {
}
