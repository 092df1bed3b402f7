/*
 * Presenter for PinView; all its behaviour comes from BasePresenter.
 */
package login.pin;

import app.mvp.BasePresenter;

public final class PinPresenter extends BasePresenter<PinView> {
}
