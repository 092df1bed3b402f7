package app.messageboard;

import au.com.dortelio.entity.MediaEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that keeps the element type List<? extends MediaEntity> through erasure.
 */
public final class MediaListTypeToken extends TypeToken<List<? extends MediaEntity>>
{
}
