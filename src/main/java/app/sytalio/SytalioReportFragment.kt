/*
 * Loads the children of the room picked in the room spinner and shows them with their sytalio
 * state, and lets staff open today's change log or a change menu for one child. onFilterChanged
 * builds the room id and enqueues a request whose callback receives the presenter. showUsers
 * clears the refresh spinner and installs a new adapter. Tapping a child's name enqueues a request
 * for today's stats. Tapping the sytalio column opens a popup menu. showSytalioChanges shows the
 * log in a dialog. initViews must run before any refresh, since it attaches this view and wires
 * the refresh listener.
 */
package app.sytalio

import android.app.AlertDialog
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.OnItemClickListener
import app.network.DataApiClient
import app.report4.ReportFragment
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.util.Calendar
import java.util.Date
import prefs.AppPrefs

class SytalioReportFragment : ReportFragment<SytalioChangeView, SytalioChangePresenter>(),
        SytalioChangeView, OnItemClickListener {

    companion object {
        /**
         * Spinner position that means every room; it is sent as "-" in place of a room id.
         */
        const val ALL_ROOMS_POSITION = 0
    }

    /**
     * Null until the first showUsers call; each later list replaces it with a new adapter.
     */
    @JvmField var userAdapter: UserSytalioAdapter? = null

    /**
     * Turns the spinner position into a room id: position 0 gives "-", and position 2 gives
     * rooms[2].id. The refresh indicator is switched on here and switched off again in showUsers.
     */
    override fun onFilterChanged(isDate: Boolean) {
        val selectedRoomPosition = roomSpinner.selectedItemPosition

        refreshLayout.isRefreshing = true
        val roomId = when (selectedRoomPosition) {
            ALL_ROOMS_POSITION -> {
                "-"
            }
            else -> {
                rooms[selectedRoomPosition].id
            }
        }

        // Missing preferences become empty strings through orEmpty, so the request never gets null
        // credentials. Each call builds its own DataApiClient.
        DataApiClient().dataApi.getSytalioChangeChildren(
                AppPrefs.preferences?.getString("pref_centre_id", "").orEmpty(),
                AppPrefs.preferences?.getString("pref_user_id", "").orEmpty(),
                AppPrefs.preferences?.getString("pref_user_tkn", "").orEmpty(),
                roomId).enqueue(SytalioUserListCallback(roomId, presenter))

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_report
    }

    override fun getModelClass(): Class<SytalioChangePresenter> {
        return SytalioChangePresenter::class.java
    }

    /**
     * data must be a non-null UserEntity, or the cast throws before any view id is checked.
     */
    override fun onItemClick(position: Int, view: View, data: Any?) {
        val currentUser = data as UserEntity
        when (view.id) {

            R.id.item_report_tv_name -> {
                val childId = currentUser.id
                // If the presenter has no attached view, no loading indicator is shown, but the
                // request is still sent.
                presenter.view?.showLoading()

                // Today's date, used to fetch the child's sytalio changes
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // Formats the device's local current day as a four-digit year, then two-digit
                // month and day, joined by dashes.
                val date = DateFormat.format("yyyy-MM-dd", calendar.time).toString()

                DataApiClient().dataApi.getChildDailyStats(
                        AppPrefs.preferences?.getString("pref_centre_id", "").orEmpty(),
                        AppPrefs.preferences?.getString("pref_user_id", "").orEmpty(),
                        AppPrefs.preferences?.getString("pref_user_tkn", "").orEmpty(),
                        childId, date).enqueue(SytalioChangePopupCallback(presenter))
            }

            R.id.item_report_tv_sytalio -> {
                val popup = PopupMenu(X3(), view)
                // The listener gets the child, this fragment and the row position, so a chosen
                // action can act on that row.
                popup.setOnMenuItemClickListener(SytalioMenuClickListener(currentUser, this, position))
                popup.inflate(R.menu.menu_sytalio_changes_full)
                popup.show()
            }
        }
    }

    /**
     * A null or empty list shows the empty-state text and hides the list. Otherwise the list gets
     * a vertical layout, divider lines and a ChangeLogAdapter.
     */
    override fun showSytalioChanges(changeLogs: List<ReportEntity>?) {
        val builder = AlertDialog.Builder(activityOrThrow)
        val view = LayoutInflater.from(activityOrThrow).inflate(R.layout.dialog_sytalio_change, null)

        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_sytalio_change_recycler_view)
        val emptyTextView = view.findViewById<TextView>(R.id.dialog_sytalio_change_tv_empty)
        val btnHide = view.findViewById<TextView>(R.id.dialog_sytalio_change__btn_ok)


        if (!changeLogs.isNullOrEmpty()) {
            emptyTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            val activity = activityOrThrow
            val itemLayoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)

            // Sets a fixed size, so adapter content changes do not re-measure the RecyclerView
            // itself.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = itemLayoutManager

            recyclerView.addItemDecoration(RecyclerDivider(activity, R.drawable.divider_line))

            recyclerView.adapter = ChangeLogAdapter(changeLogs)
        } else {
            emptyTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }

        builder.setView(view)

        val dialog = builder.create()
        // The dialog is created before the listener is set, because the close button has to
        // reference it.
        btnHide.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun initViews() {
        super.initViews()
        // Attaches this fragment as the presenter's view after the base setup and before any
        // request can return.
        attachView(this)
        sytalioTimeLayout.visibility = View.VISIBLE

        // The cast requires the host to be a ReportActivity, and room data comes from that
        // activity.
        loadRooms(-1, (activityOrThrow as ReportActivity).rooms)
        refreshLayout.setOnRefreshListener {
            onFilterChanged(true)
        }
    }

    /**
     * Replaces the whole adapter on each call rather than updating the old one.
     */
    override fun showUsers(users: List<UserEntity>) {
        refreshLayout.isRefreshing = false
        userAdapter = UserSytalioAdapter(activityOrThrow, this,
                users)

        recyclerView.adapter = userAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
