/*
 * Handles a dialog click in one of two ways, chosen by kind. Kind 0 sends a cancelNorroTia request
 * for the first selected day of a NorroTiaActivity and shows the presenter's loading state before
 * the call. Any other kind closes open swipe rows, removes a report from a SytalioDetailActivity's
 * list and sends deleteSytalioChange for it. Both build a JSON body from the token, user id and
 * centre id kept in AppPrefs, using an empty string when the preferences or a key are absent.
 */
package app.norrotia.ui

import android.content.DialogInterface
import android.widget.Spinner
import app.network.DataApiClient
import adapter.JsonUtils
import app.dalnolix.DeleteCallback
import prefs.AppPrefs
import app.resources2.ViewIds
import app.tasks.BookingResultConsumer
import app.norrotia.ui.DocumentFilterHandler as BookingErrorConsumer
import app.listener.LogFormatter
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.norrotia.NorroTiaActivity
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject

class DialogClickListener(
    val activity: BaseViewModelActivity<*, *>,
    val data: Any?,
    val kind: Int,
) : DialogInterface.OnClickListener {
    /**
     * The clicked button index i is not consulted, so any button given this listener runs the
     * action.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // Books the selected days for the child whose id is passed as data
            0 -> {
                // Kind 0 must only be used from a NorroTiaActivity with a String child id as
                // data, or these casts throw.
                val norroTiaActivity = activity as NorroTiaActivity
                val childId = data as String

                norroTiaActivity.apply {
                    val room = if (roomAdapter != null) roomAdapter!!.getItem(
                        findViewById<Spinner>(ViewIds.report_list_spn_filter).selectedItemPosition
                    ) else null
                    // Without a room adapter, the room id is sent as an empty string.
                    val roomId = room?.roomId ?: ""
                    val bookingPresenter = presenter as NorroTiaPresenter
                    // Only the first selected day's date is sent, and selectedDays must be
                    // non-null and non-empty here, or the !! and the index throw.
                    val attendanceDate =
                        selectedDays!![0].norroTia?.attendanceDate

                    bookingPresenter.view?.showLoading()

                    val body = JsonObject().apply {
                        addProperty(
                            "Token",
                            AppPrefs.preferences?.getString("pref_user_tkn", "")
                                ?: ""
                        )
                        addProperty(
                            "ParentId",
                            AppPrefs.preferences?.getString("pref_user_id", "")
                                ?: ""
                        )
                        addProperty(
                            "CentreId",
                            AppPrefs.preferences?.getString("pref_centre_id", "")
                                ?: ""
                        )
                        addProperty("ChildId", childId)
                    }
                    // RoomId and AttendanceDate are added to the body through
                    // LogFormatter.addPairs, and its result is what the cancel call receives.
                    val request = LogFormatter.addPairs(
                        body,
                        "RoomId", roomId,
                        "AttendanceDate", attendanceDate,
                    )
                    // The attendance date and 1 are handed to BookingResultConsumer, and 0 to the
                    // aliased DocumentFilterHandler, each alongside the presenter.
                    bm.d_2(
                        f20.d(request, "booking", body).rxDataApi
                            .cancelNorroTia(request)
                            .c(jm.a_2.a),
                        rl.b_2.a()
                    ).a(
                        yl.e_2(
                            BookingResultConsumer(bookingPresenter, attendanceDate, 1),
                            BookingErrorConsumer(0, bookingPresenter)
                        )
                    )
                }
            }

            // Deletes the sytalio report passed as data
            else -> {
                // Any kind other than 0 expects a SytalioDetailActivity with a ReportEntity as data.
                val sytalioDetailActivity = activity as SytalioDetailActivity

                sytalioDetailActivity.apply {
                    // Open swipe rows are closed before the list changes, so no row is left in an
                    // open state after the removal.
                    findViewById<SwipeListView>(ViewIds.report_details_recycler_view)
                        .closeOpenedItems()

                    val item = data as ReportEntity

                    // The report leaves the list and the adapter redraws before the delete request
                    // is sent, so the row disappears without waiting for the server's answer.
                    mAdapter.items.remove(item)
                    mAdapter.notifyDataSetChanged()

                    val sytalioPresenter = presenter
                    val sytalioId = item.id
                    val body = JsonObject().apply {
                        addProperty(
                            "ChangeBy",
                            AppPrefs.preferences?.getString("pref_user_id", "")
                                ?: ""
                        )
                        addProperty(
                            "Token",
                            AppPrefs.preferences?.getString("pref_user_tkn", "")
                                ?: ""
                        )
                        addProperty("Id", sytalioId)
                    }
                    // The same body object is passed both as the target and as the nested value
                    // under "sytalioChange", alongside CentreId.
                    val request = JsonUtils.addPropertyAndWrap(
                        body,
                        "CentreId",
                        AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                        "sytalioChange",
                        body
                    )
                    // A new DataApiClient is created for this call, and DeleteCallback receives
                    // the presenter captured above.
                    DataApiClient().dataApi.deleteSytalioChange(request)
                        .x(DeleteCallback(sytalioPresenter))
                }
            }
        }
    }
}
