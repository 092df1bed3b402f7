package g7;

import app.mvp.BasePresenter;

/**
 * Presenter of ResetPasswordActivity. The activity sends the update itself; ResetResponseObserver
 * reports the answer to the view held here.
 */
public final class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {
}
