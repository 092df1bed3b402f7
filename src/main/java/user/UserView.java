/*
 * View contract for screens that display a single user entity.
 */
package user;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

public interface UserView extends BaseView {
    void showUser(UserEntity data);
}
