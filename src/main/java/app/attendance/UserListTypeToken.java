/*
 * Lets Gson read a JSON array as a List of UserEntity at runtime.
 */
package app.attendance;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
