/*
 * Callbacks through which login and profile photo upload results reach the screen.
 */
package app.help;

import au.com.dortelio.entity.UserEntity;

import app.mvp.BaseView;

public interface ProfileView extends BaseView {
    void onLoginResult(UserEntity userEntity, boolean remember);

    void showUploadResult(String message, String url, boolean success);
}
