package app.dalvelix;

import au.com.dortelio.entity.DiaryEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic list type so Gson can read a JSON array into diary entities.
 */
public final class DiaryListTypeToken extends TypeToken<List<? extends DiaryEntity>> {
}
