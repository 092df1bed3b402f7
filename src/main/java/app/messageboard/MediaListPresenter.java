package app.messageboard;

import app.mvp.BasePresenter;

/**
 * Presenter bound to the media list view; all behaviour comes from BasePresenter.
 */
public final class MediaListPresenter extends BasePresenter<MediaListView>
{
}
