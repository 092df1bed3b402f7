package app.splash;

import app.mvp.BasePresenter;

/**
 * Presenter for the splash screen with an untyped view.
 */
public final class SplashRequestCallback extends BasePresenter<Object> {
}
