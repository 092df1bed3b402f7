/*
 * Gson type token carrying the generic list-of-media type used to parse media JSON.
 */
package app.home;

import au.com.dortelio.entity.MediaEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MediaListTypeToken extends TypeToken<List<? extends MediaEntity> > {}
