/*
 * A BasePresenter for a plain BaseView that adds no members of its own.
 */
package app.splash;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

public final class SplashRequestCallback extends BasePresenter<BaseView> {
}
