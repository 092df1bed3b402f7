package app.clicks;

import app.mvp.BasePresenter;

/** Presenter for the media screen, driving a {@link MediaView2}. */
public final class MediaPresenter extends BasePresenter<MediaView2> {
}
