/*
 * Captures the generic type List<? extends UserEntity> so Gson can deserialize a JSON array into
 * it.
 */
package app.userinfo.api;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity>> {
    public UserListTypeToken() {
    }
}
