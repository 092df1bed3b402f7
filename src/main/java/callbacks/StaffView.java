/*
 * View for staff screens; it receives the loaded user through onUserLoaded.
 */
package callbacks;

import au.com.dortelio.entity.UserEntity;

import app.mvp.BaseView;

public interface StaffView extends BaseView {
    void onUserLoaded(UserEntity userEntity);
}
