/*
 * Presenter with no members of its own for the forgot-password screen.
 */
package forgotpassword;

import app.mvp.BasePresenter;

public final class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {
}
