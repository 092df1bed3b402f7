package app.privitix;

import au.com.dortelio.entity.UserEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Generic list type for Gson when reading the stored focus group.
 */
public final class FocusGroupTypeToken extends TypeToken<List<? extends UserEntity>> {
}
