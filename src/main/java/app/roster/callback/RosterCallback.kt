/*
 * Handles the roster API reply by giving its body to ApiCalls.handleResponse together with a
 * callback that does the rest. That callback parses the JSON into RosterEntity objects and keeps
 * the ones whose reportDate equals the requested date. It then sorts them by
 * StaffTimeSheetsActivity.sortOrder and passes them to the view model's view.
 */
package app.roster.callback

import android.app.Activity
import androidx.fragment.app.ApiCallback
import app.config.ApiCalls as ResponseHandler
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity
import com.google.gson.Gson
import en.b0_2
import io.Call
import io.Response

class RosterCallback(
    activity: BaseActivity, private val date: String, private val listener: StaffTimeSheetsViewModel,
) : ApiCallback<b0_2>() {

    private val activity: Activity = activity

    override fun onResponse(call: Call<b0_2>, response: Response<b0_2>) {
        ResponseHandler.handleResponse(activity, response.body(), RosterDateFilterCallback(date, listener))
    }

    private class RosterDateFilterCallback(
        private val date: String, private val listener: StaffTimeSheetsViewModel
    ) : ResponseHandler.JsonResultCallback {

        override fun onJsonResult(result: String?, success: Boolean) {
            // A failed result does nothing, so the view is not updated.
            if (success) {
                // Any parse failure yields an empty list, so the view still receives an empty
                // roster.
                val entities: ArrayList<RosterEntity> = try {
                    Gson()
                        .fromJson<Any>(result, RosterListType().type) as ArrayList<RosterEntity>
                } catch (exx: Exception) {
                    ArrayList()
                }
                val timeSheets = arrayListOf<RosterEntity>()
                for (timeSheet in entities) {
                    // Exact string equality, so the requested date must be in the same format as
                    // reportDate.
                    if (timeSheet.reportDate == date) { timeSheets.add(timeSheet) }
                }
                // Timesheets filter
                val order = StaffTimeSheetsActivity.sortOrder
                val filtered = StaffTimeSheetsViewModel.sortSheets(timeSheets, order)
                listener.view?.showRosters(filtered)
            }
        }
    }
}
