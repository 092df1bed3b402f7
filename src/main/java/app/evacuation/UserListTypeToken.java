/*
 * Captures the List of UserEntity generic type so Gson can serialize the evacuation list with its
 * element type known.
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
