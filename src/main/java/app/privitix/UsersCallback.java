/*
 * Callback type through which a loaded list of users is delivered.
 */
package app.privitix;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface UsersCallback {
    void onUsersLoaded(List<UserEntity> list);
}
