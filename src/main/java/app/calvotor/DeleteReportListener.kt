/*
 * Handles the confirm button of a deletion dialog. It closes any swiped-open row, removes the
 * report from the details list and redraws the list. It then sends a delete request built from the
 * stored staff credentials and the report's identifiers, and IgnoreResponseCallback handles the
 * reply.
 */
package app.calvotor

import android.content.DialogInterface
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.sleepcheckdetails.CalvoTorDetailsActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import app.listener.LogFormatter
import app.resources2.ViewIds
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import prefs.AppPrefs

class DeleteReportListener
(private val activity: CalvoTorDetailsActivity, private val report: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        val report_details_recycler_view = activity.findCachedView(ViewIds.report_details_recycler_view) as SwipeListView
        report_details_recycler_view.closeOpenedItems()

        // Throws ClassCastException if the report passed to the constructor is not a ReportEntity.
        val reportEntity = report as ReportEntity

        val adapter = activity.mAdapter
        adapter.items.remove(reportEntity)
        adapter.notifyDataSetChanged()
        activity.getPresenter()

        // Each of these throws NullPointerException when its field is null, and by that point the
        // item has already been removed from the adapter.
        val sleepId = reportEntity.id!!
        val childId = reportEntity.childId!!
        val attendanceDate = reportEntity.attendanceDate!!

        // Staff credentials and the sleep check to delete
        val jsonParams = JsonObject()
        // A missing preferences object or a missing key both fall back to an empty string.
        val staffId = AppPrefs.preferences?.getString("pref_user_id", "")
        jsonParams.addProperty("StaffId", staffId ?: "")
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "")
        jsonParams.addProperty("Token", token ?: "")
        jsonParams.addProperty("Id", sleepId)

        // ChildId and AttendanceDate are added through LogFormatter.addPairs, and its result is
        // the body sent to deleteCalvoTor.
        val jsonPairs = LogFormatter.addPairs(
                jsonParams,
                "ChildId", childId,
                "AttendanceDate", attendanceDate)

        f20.d(jsonPairs,
                "calvoTor",
                jsonParams).dataApi.deleteCalvoTor(jsonPairs).enqueue(IgnoreResponseCallback())
    }
}
