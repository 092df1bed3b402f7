package app.dialog;

import app.mvp.BasePresenter;

/**
 * Presenter for PostMessageView; no extra logic.
 */
public final class PostMessagePresenter extends BasePresenter<PostMessageView> {
}
