/*
 * Login presenter with no members of its own; LoginCallback reads its view.
 */
package app.login;

import app.mvp.BasePresenter;

public final class LoginPresenter extends BasePresenter<LoginView> {
}
