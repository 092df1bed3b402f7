package au.com.dortelio.ui.stafftimesheets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ProgressBar

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

import app.base.BasePresenterFragment
import com.google.gson.JsonObject
import app.ui.RecyclerDivider
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.analytics.UserSession
import app.roster.callback.RosterCallback
import app.roster.callback.StaffSignInObserver
import app.roster.callback.StaffTimeSheetsAdapter
import app.roster.callback.StaffTimeSheetsRefreshListener
import app.roster.callback.StaffTimeSheetsView
import app.roster.callback.StaffTimeSheetsViewModel

/**
 * Shows staff rosters for the date given in the arguments; tapping a row sends a sign-in/out
 * update for that staff member.
 */
class StaffTimeSheetsFragment : BasePresenterFragment<StaffTimeSheetsView, StaffTimeSheetsViewModel>(),
    StaffTimeSheetsView, OnItemClickListener {

    /**
     * Set in initViews; showRosters, the sort receiver or a row tap before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: StaffTimeSheetsAdapter
    var timeSheetDate: String? = ""
    var rosters: ArrayList<RosterEntity> = arrayListOf()

    companion object {
        const val defaultCode = 0
    }

    override fun initViews() {
        attachView(this)
        // A missing argument makes the date null, and that null is passed on to both the adapter
        // and the request.
        timeSheetDate = arguments?.getString("BUNDLE_TIME_SHEET_DATE")
        val context = activityOrThrow
        view?.findViewById<RecyclerView>(R.id.fm_staff_time_sheets_rv)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecyclerDivider(context, R.drawable.divider_line))
        }
        // The adapter is created empty; rows appear when showRosters delivers the response.
        mAdapter = StaffTimeSheetsAdapter(activityOrThrow, timeSheetDate, this)
        requireView().findViewById<RecyclerView>(R.id.fm_staff_time_sheets_rv).adapter = mAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.fm_staff_time_sheets_srl).setOnRefreshListener(
            StaffTimeSheetsRefreshListener(this)
        )
        loadTimeSheets()
    }

    fun loadTimeSheets() {
        // The bar stays visible until showRosters hides it; only that path hides it here.
        requireView().findViewById<ProgressBar>(R.id.fm_staff_time_sheets_bar).visibility = View.VISIBLE
        val viewModel = presenter
        val activity = activityOrThrow
        val date = timeSheetDate
        val client = DataApiClient()
        // A missing preference is sent as an empty string, never as null.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // The callback gets the same date and view model, so the response lands on this fragment
        // through showRosters.
        client.dataApi.getStaffTimesheet(centreId, userId, token, date)
            .enqueue(RosterCallback(activity, date.orEmpty(), viewModel))
    }

    override fun getLayoutId(): Int = R.layout.fragment_staff_time_sheets

    override fun getModelClass(): Class<StaffTimeSheetsViewModel> = StaffTimeSheetsViewModel::class.java

    override fun showRosters(list: ArrayList<RosterEntity>) {
        // Kept so the sort receiver can re-sort the rows already loaded without another request.
        rosters = list
        mAdapter.setItems(list)
        mAdapter.notifyDataSetChanged()
        requireView().findViewById<ProgressBar>(R.id.fm_staff_time_sheets_bar).visibility = View.GONE
    }

    override fun showTimeSheets(list: ArrayList<RosterEntity>) {
    }

    override fun onLoginResult(isRefreshing: Boolean) {
        if (isRefreshing) loadTimeSheets()
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so sort broadcasts sent while the
        // fragment is paused are missed and the rows stay in their old order.
        LocalBroadcastManager.getInstance(activityOrThrow).registerReceiver(
            mUpdateSortReceiver, IntentFilter("intent_staff_time_sheet_sort")
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(activityOrThrow).unregisterReceiver(
            mUpdateSortReceiver
        )
    }

    /**
     * Re-sorts the cached rosters by the order held in StaffTimeSheetsActivity.sortOrder; no
     * network call is made.
     */
    val mUpdateSortReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            with(requireView().findViewById<ProgressBar>(R.id.fm_staff_time_sheets_bar)) {
                visibility = View.VISIBLE
            }

            with(presenter) {
                // The sorted list replaces the cache, so a later sort starts from this order.
                val rVal = StaffTimeSheetsViewModel.sortSheets(
                    rosters,
                    StaffTimeSheetsActivity.sortOrder
                )
                rosters = rVal
                mAdapter.setItems(rosters)
                mAdapter.notifyDataSetChanged()
            }

            // Hiding the bar here also hides one still shown for a load in progress.
            requireView().findViewById<ProgressBar>(R.id.fm_staff_time_sheets_bar).visibility = View.GONE

        }
    }

    /**
     * Builds a {"staff": {...}} body. The session user's id, token and centre identify who sends
     * it; StaffToSignInOut, StatusTime and CentreCheckInOutStatus come from the tapped roster.
     */
    override fun onItemClick(position: Int, v: View, item: Any?) {
        val viewModel = presenter
        // Throws if the clicked item is not a RosterEntity.
        val roster = item as RosterEntity
        // The loading state is shown here; StaffSignInObserver, with the same view model, handles
        // the result.
        viewModel.view?.showLoading()
        val staff = JsonObject()
        staff.addProperty("Id", UserSession.getUserId())
        staff.addProperty("Token", UserSession.getToken())
        staff.addProperty("StaffName", roster.staffName)
        staff.addProperty("CentreId", UserSession.getCentreId())
        staff.addProperty("Centre", UserSession.getCentreName())
        staff.addProperty("StaffToSignInOut", roster.staffId)
        staff.addProperty("StatusTime", roster.checkInOutTime)
        staff.addProperty("CentreCheckInOutStatus", roster.checkInOutStatus)
        val request = JsonObject()
        request.add("staff", staff)
        DataApiClient().dataApi.updateStaffStatus(request).enqueue(StaffSignInObserver(viewModel))
    }

}
