/*
 * Gson type token for a List of UserEntity, used to parse the account users' JSON.
 */
package app.children;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
