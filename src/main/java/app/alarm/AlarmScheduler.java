/*
 * Arms an exact wall-clock wake-up alarm for a request id and cancels it again, using the work
 * database to keep an integer alarm id per request. scheduleAlarm reuses the stored id when a
 * mapping exists, cancelling the alarm under it first. Otherwise it takes the next id from a
 * counter in the preference table, records the mapping, then arms the alarm. cancelAlarm rebuilds
 * the same intent and request code, so an alarm can only be cancelled with the id and request id
 * it was scheduled with.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import androidx.work.Logger;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;


import androidx.work.impl.utils.IdGenerator;

import androidx.work.impl.WorkManagerImpl;

public final class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl timerSettings,
            String requestId,
            long alarmTime) {

        WorkDatabase database = timerSettings.getWorkDatabase();

        SystemIdInfoDao systemIdInfoDao = database.systemIdInfoDao();
        // Only generation 0 is read here, and the new row below is written with generation 0 too,
        // so a later call for the same request finds it.
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(requestId, 0);
        if (systemIdInfo != null) {
            // Removes an alarm still pending under this id before the new time is set under the
            // same id.
            cancelAlarm(systemIdInfo.systemId, context, requestId);
            int alarmId = systemIdInfo.systemId;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = androidx.work.impl.background.systemalarm.a_2.a(context, requestId);
            // The alarm id is the request code. With FLAG_UPDATE_CURRENT, an existing
            // PendingIntent for the same id and intent is reused with its extras replaced.
            PendingIntent pendingIntent =
                    PendingIntent.getService(context, alarmId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager != null) {
                // RTC_WAKEUP means alarmTime is wall-clock milliseconds since the epoch and the
                // alarm wakes the device; if the alarm service is unavailable, nothing is armed.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
            }
        } else {
            int nextAlarmManagerId;
            // The class lock serialises allocation among threads locking the same monitor, and the
            // transaction makes the counter read and write one step in the database.
            synchronized (IdGenerator.class) {
                database.beginTransaction();
                try {
                    Long previousNextAlarmManagerId =
                            database.preferenceDao().getLongValue("next_alarm_manager_id");
                    // A missing counter starts at 0. For example, a stored 5 gives this alarm id 5
                    // and stores 6 for the next one.
                    nextAlarmManagerId = (previousNextAlarmManagerId != null) ? previousNextAlarmManagerId.intValue() : 0;
                    // The stored id wraps around to 0 after Integer.MAX_VALUE
                    int updatedNextId = nextAlarmManagerId == Integer.MAX_VALUE ? 0 : nextAlarmManagerId + 1;
                    PreferenceDao preferenceDao = database.preferenceDao();
                    Preference value = new Preference("next_alarm_manager_id", (long) updatedNextId);
                    preferenceDao.insertPreference(value);
                    // Without this mark, endTransaction rolls the counter update back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            // Recording the mapping sends the next call for this request down the reuse branch.
            SystemIdInfo newSystemIdInfo = new SystemIdInfo(requestId, nextAlarmManagerId, 0);
            // The DAO inserts in a transaction of its own.
            systemIdInfoDao.insertSystemIdInfo(newSystemIdInfo);
            AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent2 = androidx.work.impl.background.systemalarm.a_2.a(context, requestId);
            PendingIntent pendingIntent2 =
                    PendingIntent.getService(context, nextAlarmManagerId, intent2,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmManager2 != null) {
                alarmManager2.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent2);
            }
        }
    }

    /**
     * FLAG_NO_CREATE makes getService return null when no PendingIntent matches this request code
     * and intent, so an alarm that was never scheduled is skipped without logging.
     */
    public static void cancelAlarm(
            int alarmId,
            Context context,
            String requestId) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = androidx.work.impl.background.systemalarm.a_2.a(
                context,
                requestId);

        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(
                    TAG,
                    String.format(
                            "Cancelling existing alarm with " +
                                    "(workSpecId, systemId) (%s, %s)",
                            requestId,
                            alarmId));

            alarmManager.cancel(pendingIntent);
        }
    }
}
