/*
 * Gson type token for a list of NotificationEntity, keeping the element type past erasure.
 */
package app.config;

import au.com.dortelio.entity.NotificationEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class NotificationListType extends TypeToken<List<? extends NotificationEntity>> {
}
