/*
 * Carries out one of two report actions when a dialog button is pressed, chosen by actionType.
 * With type 0, target must be an AttendancesFragment and data a ReportEntity: it builds a check-in
 * or check-out JSON body from the entry's status and the selected room, then enqueues it with the
 * presenter's AttendanceCallback. Any other type treats target as a TemperatureDetailActivity: it
 * sends a delete request for the temperature record and drops the entry from the activity's list
 * and adapter straight away, without waiting for the reply. The dialog and which arguments are not
 * read.
 */
package app.attendance2

import android.content.DialogInterface
import app.analytics.UserSession
import app.network.DataApiClient
import app.resources2.ViewIds
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.report.attendances.AttendancesFragment
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonObject
import mainthread.MainThreadSchedulers
import prefs.AppPrefs

/**
 * target and data are cast to concrete types by actionType, so a mismatched pair throws
 * ClassCastException only when the button is pressed.
 */
class ReportActionListener(private val actionType: Int,
                                    private val target: Any?,
                                    private val data: Any?) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		when (actionType) {
			0 -> {
				val fragment = target as AttendancesFragment
				val item = data as ReportEntity
				// Spinner position 0 sends an empty RoomId; any other position indexes rooms
				// directly, so rooms must line up with the spinner (position 2 reads rooms[2].id).
				val roomSelection = if (fragment.roomSpinner.selectedItemPosition == 0) ""
				else (fragment.rooms[fragment.roomSpinner.selectedItemPosition] as RoomEntity).id
				val presenter = fragment.presenter
				// Status 1 leads to a check-out request, and every other value to a check-in; the
				// same flag picks the parent key, the wrapper key and the API call below.
				val status = item.status == 1
				// A null childId throws here, before the loading indicator is shown.
				val childId = item.childId!!
				presenter.view?.showLoading()

				val child = JsonObject()
				child.addProperty("Token", UserSession.getToken())
				child.addProperty("StaffId", UserSession.getUserId())
				child.addProperty("ChildId", childId)
				child.addProperty("RoomId", roomSelection)
				child.addProperty(if (status) "SignOutParent" else "SignInParent", UserSession.getUsername())
				val json = JsonObject()
				json.add(if (status) "checkout" else "checkin", child)
				val api = DataApiClient().dataApi
				val call = if (status) api.checkOutChildrenStaff(json) else api.checkInChildrenStaff(json)
				call.enqueue(presenter.AttendanceCallback())
			}

			else -> {
				val activity = target as TemperatureDetailActivity
				activity.findViewById<SwipeListView>(ViewIds.report_details_recycler_view)!!.closeOpenedItems()
				val item = data as ReportEntity
				val presenter = activity.presenter
				val reportId = item.id!!

				val jsonSchool = JsonObject()
				jsonSchool.addProperty("StaffId", AppPrefs.preferences?.getString("pref_user_id", "")?:"")
				jsonSchool.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "")?:"")
				jsonSchool.addProperty("Id", reportId)
				jsonSchool.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "")?:"")
				val json = JsonObject()
				json.add("temperature", jsonSchool)

				// Both handlers are empty, so a failed delete is neither reported nor undone.
				DataApiClient().rxDataApi.deleteTemperatureRecord(json)
					.observeOn(MainThreadSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.subscribe({ }, { })

				// Removal goes by equality with the tapped entry; a null reports list is skipped.
				activity.reports?.remove(item)
				activity.adapter.apply {
					items.remove(item)
					g()
				}
			}
		}
	}
}
