/*
 * Lists the signed-in staff member's timesheet rosters for one date and lets a tap sign a roster
 * entry in or out. initViews reads the date from the arguments, sets up the list and
 * swipe-to-refresh, then calls loadTimeSheets, which shows the progress bar and fetches the sheet
 * with a RosterListCallback built on the presenter. showRosters fills the adapter and hides the
 * bar. A tap posts the entry to adminStaffCheckInOut with a LoginCallback, and a true
 * onLoginResult reloads the sheet.
 */
package app.timesheet

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.UserSession
import app.base.BasePresenterFragment
import app.network.DataApiClient
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.gson.JsonObject
import listener.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_staff_time_sheets.*
import prefs.AppPrefs

class StaffTimeSheetFragment : BasePresenterFragment<TimeSheetView, TimeSheetPresenter>(), TimeSheetView, OnItemClickListener {
	/**
	 * Replaced in initViews by the "BUNDLE_TIME_SHEET_DATE" argument, which can be null;
	 * loadTimeSheets then throws at date!!.
	 */
	private var date: String? = ""

	private lateinit var mAdapter: TimeSheetAdapter

	private val rosters = ArrayList<RosterEntity>()

	override fun initViews() {
		attachView(this)
		date = arguments?.getString("BUNDLE_TIME_SHEET_DATE")
		getActivityOrThrow().let { activity ->
			val layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)

			fm_staff_time_sheets_rv?.apply {
				setHasFixedSize(true)
				setLayoutManager(layoutManager)
				addItemDecoration(RecyclerDivider(activity, R.drawable.divider_line))
			}
		}

		mAdapter = TimeSheetAdapter(getActivityOrThrow(), this)
		fm_staff_time_sheets_rv.adapter = mAdapter
		fm_staff_time_sheets_srl.setOnRefreshListener(TimeSheetRefreshListener(this))
		loadTimeSheets()
	}

	fun loadTimeSheets() {
		fm_staff_time_sheets_bar.visibility = View.VISIBLE
		val presenter = presenter
		val sheetDate = date!!
		// Centre id, user id and token come from AppPrefs, each falling back to an empty string
		// when preferences are absent.
		DataApiClient().dataApi.getPersonalTimesheet(
			AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
			AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
			AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
			sheetDate
		).enqueue(RosterListCallback(presenter))
	}

	override fun onItemClick(position: Int, view: View, item: Any?) {
		val presenter = presenter
		// The clicked item must be a RosterEntity, or the cast throws before any request.
		val entity = item as RosterEntity
		presenter.view?.showLoading()
		val staff = JsonObject()
		// "Id" is the signed-in user performing the action, while "StaffToSignInOut" holds the
		// tapped entry's staff id.
		staff.addProperty("Id", UserSession.getUserId())
		staff.addProperty("Token", UserSession.getToken())
		staff.addProperty("StaffName", entity.staffName)
		staff.addProperty("CentreId", UserSession.getCentreId())
		staff.addProperty("Centre", UserSession.getCentreName())
		staff.addProperty("StaffToSignInOut", entity.staffId)
		staff.addProperty("StatusTime", entity.checkInOutTime)
		staff.addProperty("CentreCheckInOutStatus", entity.checkInOutStatus)
		val json = JsonObject()
		json.add("staff", staff)
		DataApiClient().dataApi.adminStaffCheckInOut(json).enqueue(LoginCallback(presenter))
	}

	override fun showRosters(rosters: ArrayList<RosterEntity>?) {
		// A null list is passed through to the adapter as it is.
		mAdapter.setItems(rosters)
		mAdapter.g()
		fm_staff_time_sheets_bar.visibility = View.GONE
	}

	override fun onLoginResult(result: Boolean) {
		// A false result leaves the current list on screen without reloading.
		if (result) loadTimeSheets()
	}

	/**
	 * Per-day roster lists are not used on this screen, so the call does nothing.
	 */
	override fun setDayRosters(position: Int, items: ArrayList<RosterEntity>?) {}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun getLayoutId() = R.layout.fragment_staff_time_sheets

	override fun getModelClass() = TimeSheetPresenter::class.java

	companion object {
		/** Offset read by the pager and refresh listener before they act; always 0. */
		const val INITIAL_OFFSET = 0
	}
}
