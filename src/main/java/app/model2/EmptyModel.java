package app.model2;

import app.mvp.BasePresenter;

/**
 * Presenter with no view type, for screens that need none.
 */
public final class EmptyModel
        extends BasePresenter<Object>
{
}
