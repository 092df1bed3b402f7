/*
 * Gson type token for a List of UserEntity, used for the children's list.
 */
package app.children;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ChildListTypeToken extends TypeToken<List<? extends UserEntity>> {
}
