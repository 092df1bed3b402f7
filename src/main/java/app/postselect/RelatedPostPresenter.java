package app.postselect;

import app.mvp.BasePresenter;

/**
 * Presenter bound to RelatedPostView, adding nothing to BasePresenter.
 */
public final class RelatedPostPresenter extends BasePresenter<RelatedPostView>
{
}
