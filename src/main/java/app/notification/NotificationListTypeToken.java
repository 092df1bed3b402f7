/*
 * Gives Gson the generic list type for parsing notification JSON arrays.
 */
package app.notification;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotificationListTypeToken extends TypeToken<List<? extends NotificationEntity>> {
}
