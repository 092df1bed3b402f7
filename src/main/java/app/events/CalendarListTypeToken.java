package app.events;

import au.com.dortelio.entity.CalendarEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic list type so Gson can build a list of calendar events.
 */
public final class CalendarListTypeToken extends TypeToken<List<CalendarEntity>> {
}
