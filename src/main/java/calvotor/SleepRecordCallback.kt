/*
 * Handles the network reply for a sleep record. When the body's result is "recorded", it appends a
 * new ReportEntity to the user's sleep list and keeps that list ordered by timestamp. It then
 * passes the user's sytalio value to the presenter's view. The record's time is today's date
 * combined with the entered time text, or the current time when that text is empty or fails to
 * parse.
 */
package calvotor

import androidx.fragment.app.s_2
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import io.Call
import io.Response
import prefs.AppPrefs
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

class SleepRecordCallback(
    private val userEntity: UserEntity,
    private val timeText: String,
    private val listener: CalvoTorPresenter
) : s_2<BaseEntity>() {

    override fun b(call: Call<BaseEntity>, response: Response<BaseEntity>) {
        response.b?.let { body ->
            if (body.result == "recorded") {
                val sytalio = userEntity.sytalio
                // A null or empty list is replaced with a new ArrayList before the record is
                // added.
                if (userEntity.sleep.isNullOrEmpty()) {
                    userEntity.sleep = ArrayList()
                }
                userEntity.sleep!!.apply {
                    add(
                        ReportEntity().apply {
                            // The staff id comes from stored preferences and is an empty string
                            // when absent.
                            staffId = AppPrefs.preferences?.getString("pref_user_id", "").orEmpty()
                            // The user's current sytalio value is copied into the record's position
                            // field.
                            position = sytalio
                            // Example: timeText "09:30 PM" becomes today's date at 21:30, while
                            // text like "21:30" without a marker fails to parse and falls back to
                            // now. Locale.US means the AM/PM markers are read in English.
                            timestamp = if (timeText.isEmpty()) BaseEntity().DateEntity(
                                System.currentTimeMillis()
                            ) else {
                                try {
                                    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
                                    BaseEntity().DateEntity(
                                        SimpleDateFormat(
                                            "yyyy/MM/dd hh:mm a", Locale.US
                                        ).parse("${dateFormat.format(Date())} $timeText").time
                                    )
                                } catch (e: Exception) {
                                    BaseEntity().DateEntity(System.currentTimeMillis())
                                }
                            }
                        })
                    // Sorting is skipped for a single record, and the comparator orders records by
                    // ascending timestamp date.
                    if (size > 1) {
                        Collections.sort(
                            this as MutableList<ReportEntity>, TimestampComparator()
                        )
                    }
                }
                // sytalio!! throws if the value is null, and nothing is shown when the presenter
                // has no view.
                listener.view?.showError(userEntity.sytalio!!)
            }
        }
    }

    /**
     * Both records need non-null timestamps, and compareValues places null dates first.
     */
    class TimestampComparator : Comparator<ReportEntity> {
        override fun compare(
            lhs: ReportEntity, rhs: ReportEntity
        ): Int = compareValues(lhs.timestamp!!.date, rhs.timestamp!!.date)
    }
}
