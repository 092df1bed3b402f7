/*
 * Presenter bound to a MediaLimitView; it adds nothing to BasePresenter.
 */
package main.listeners;

import app.mvp.BasePresenter;

public final class MediaLimitPresenter extends BasePresenter<MediaLimitView> {
}
