/*
 * View callbacks for the user-info screen, each receiving one loaded entity; info may arrive as
 * null.
 */
package app.userinfo.api;

import app.mvp.BaseView;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.UserEntity;

public interface UserInfoListener extends BaseView {
    void onInfoLoaded(InfoEntity infoEntity);

    void onUserLoaded(UserEntity userEntity);
}
