/*
 * A presenter typed to UserInfoListener; its view field is what the request callbacks report to.
 */
package app.userinfo.api;

import app.mvp.BasePresenter;

public final class UserInfoPresenter extends BasePresenter<UserInfoListener> {
}
