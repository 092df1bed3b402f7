/*
 * Gson type token carrying the generic list-of-user type used to parse user lookup JSON.
 */
package app.home;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class UserListTypeToken extends TypeToken<List<? extends UserEntity> > {}
