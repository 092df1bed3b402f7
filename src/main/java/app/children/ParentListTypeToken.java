/*
 * Gson type token for a List of UserEntity, the same type as the other two tokens.
 */
package app.children;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ParentListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
