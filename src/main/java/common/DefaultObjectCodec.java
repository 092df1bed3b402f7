package common;

import app.mvp.BasePresenter;

/**
 * Presenter with an Object view type that adds nothing to BasePresenter.
 */
public final class DefaultObjectCodec extends BasePresenter<Object> {
}
