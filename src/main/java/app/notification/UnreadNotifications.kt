/*
 * Counts the unread entries of a notification list and sends the number as a local broadcast under
 * "intent_update_unread_notification".
 */
package app.notification

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import au.com.dortelio.entity.NotificationEntity
import au.com.dortelio.mvvm.base.BaseActivity

/**
 * Tells the main screen how many of the loaded notifications are still unread; MainActivity shows
 * the count on the bottom bar's badge.
 */
fun BaseActivity.checkUnreadNotification(notifications: List<NotificationEntity>) {
    val intent = Intent("intent_update_unread_notification")
    // Counts entries whose isRead is false, so an empty list sends 0.
    intent.putExtra("intent_unread_notification", notifications.count { !it.isRead })
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}
