/*
 * View contract adding one callback for the user loaded by PIN.
 */
package login.pin;

import au.com.dortelio.entity.UserEntity;

import app.mvp.BaseView;

public interface PinView extends BaseView {

    void onUserLoaded(UserEntity user);
}
