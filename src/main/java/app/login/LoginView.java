/*
 * View contract that receives the user entity after a successful login.
 */
package app.login;

import au.com.dortelio.entity.UserEntity;

import app.mvp.BaseView;

public interface LoginView extends BaseView {
    void onUserLoaded(UserEntity user);
}
