package app.feed;

import app.mvp.BasePresenter;

/**
 * Presenter of a {@link FeedView}; its load result is delivered to the view by the shared
 * callback in app.ui.handlers.
 */
public final class FeedPresenter extends BasePresenter<FeedView> {
}
