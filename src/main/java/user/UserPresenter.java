/*
 * Presenter for the user screen, typed to UserView, with nothing added to BasePresenter.
 */
package user;

import app.mvp.BasePresenter;

public final class UserPresenter extends BasePresenter<UserView> {
}
