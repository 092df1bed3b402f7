/*
 * Shows one week of staff rosters as seven day pages in a tabbed ViewPager, with Monday on page 0.
 * initData wires the views, requests rooms and users, and ends by calling loadWeekRoster, which
 * sends a roster request dated from mCal. RosterLoadCallback and the presenter pass the results
 * back to showRosterList or showRosterData, and both rebuild the pages through setupRosterPages.
 * showRooms turns the room list into a filter popup. Page refreshes and the follow-up work after a
 * load are posted to the main looper with a 200 ms delay instead of running at once.
 */
package au.com.dortelio.ui.roster

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.viewpager.widget.ViewPager
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import app.base.ActionClickListener
import app.base.ButtonClickHandler
import app.base.SwitchClickListener
import app.base.ViewClickHandler
import app.altaza.AltaZaMapper
import app.config.ApiCalls
import app.config.UiUtils
import app.network.DataApiClient
import app.network.UserApiClient
import observers.ConsumerObserver
import prefs.AppPrefs
import app.teldadex.FilterPopupListener
import app.roster.DialogClickListener
import app.roster.RoomListCallback
import app.roster.RosterFilterClickListener
import app.roster.RosterLoadCallback
import app.roster.RosterPageRefresher
import app.roster.RosterPagerAdapter
import app.roster.RosterPresenter
import app.roster.RosterView
import app.roster.TotalHoursCalculator
import app.roster.UserListCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import app.tasks.CallbackDispatcher
import app.ui.tasks.UiDispatchTask
import com.google.android.material.tabs.TabLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_roster.*
import kotlinx.android.synthetic.main.layout_toolbar.*

class RosterActivity : BaseViewModelActivity<RosterView, RosterPresenter>(), RosterView {

    // Anchor date for the week being shown; loadWeekRoster formats it as the request date, and
    // getSelectedDayCalendar derives the selected day from it.
    lateinit var mCal: Calendar
    // Set by setupRosterPages; after any call there it is never null, because a null or empty
    // input becomes an empty list.
    @JvmField var rosters: List<RosterEntity>? = null
    @JvmField var userEntities: MutableList<UserEntity>? = null
    // Ensures the starting page is chosen from today or the intent date only once, on the first
    // non-empty load; later rebuilds keep the page the user was on.
    var dateInitialized: Boolean = false
    @JvmField var popupWindow: ListPopupWindow? = null
    // Pager index saved before each adapter swap so the same weekday can be selected again
    // afterwards.
    var currentPage: Int = defaultPageIndex
    // The last list, leave list and total delivered to showRosterData, kept for other handlers to
    // read.
    @JvmField var rosterList: ArrayList<RosterEntity>? = null
    @JvmField var leaveStaffs: ArrayList<UserEntity>? = null
    @JvmField var totalHours: String? = null

    companion object {
        const val defaultPageIndex = 0
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)

        mCal = Calendar.getInstance()
        // The tabs take their titles and selection from the pager, so tabs and pages stay in step.
        roster_tab.setupWithViewPager(roster_viewpager)
        // Fixed tabs when the tablet layout variant is in use
        roster_tab.tabMode = if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById<View>(R.id.layout_tablet) != null
        ) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

        val viewModel = presenter
        ApiCalls.fetchRooms(this, RoomListCallback(viewModel))
        ApiCalls.getUsers(this, UserListCallback(presenter))
        // Value 2 is Calendar.MONDAY, so mCal moves to the Monday of its week as the default
        // locale defines weeks.
        mCal.set(Calendar.DAY_OF_WEEK, 2)
        roster_imv_left.setOnClickListener(ViewClickHandler(7, this))
        roster_imv_right.setOnClickListener(ButtonClickHandler(9, this))
        val event_date_param = intent.getStringExtra("intent_event_details")

        // A valid yyyy-MM-dd extra replaces mCal with that exact date. A parse failure leaves the
        // Monday set above.
        if (!event_date_param.isNullOrEmpty()) {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = sdf.parse(event_date_param) as Date
                mCal.time = date
            } catch (e: ParseException) {
            }

        }
        roster_ll_filter.setOnClickListener(SwitchClickListener(10, this))
        roster_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            // Each page change schedules a RosterPageRefresher for the new position, to run 200 ms
            // later on the main thread.
            override fun onPageSelected(position: Int) {
                val handle = Handler(Looper.getMainLooper())
                handle.postDelayed(RosterPageRefresher(
                    this@RosterActivity,
                    position
                ), 200)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // The add button is shown only when a user type is stored and it is not "parent", compared
        // case-insensitively; a missing preference counts as empty, so the button is hidden.
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        roster_fab_add_diary.visibility =
            if (userType.isNotEmpty() && !userType.equals("parent", true)
            ) View.VISIBLE else View.GONE

        roster_fab_add_diary.setOnClickListener(
            ActionClickListener(5,
                this
            )
        )
        loadWeekRoster()

    }
    override fun getPresenterClass(): Class<RosterPresenter> = RosterPresenter::class.java


    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)

        toolbar_btn_right.setImageResource(R.drawable.ic_event_add)
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        toolbar_btn_right.visibility = if (userType.isNotEmpty() && !userType.equals("parent", true)
        ) View.VISIBLE else View.GONE
    }

    // The filter entries are built in a fixed order: "my shift" for non-parent users, then one
    // entry per room as (id, name), then "not rostered on" only when the staff type is exactly
    // "admin", and "leave staffs" last. The "leave staffs" entry is always added.
    override fun showRooms(lst_room: List<RoomEntity>) {
        val lstRooms = ArrayList<SettingEntity>()
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (userType.isNotEmpty() && !userType.equals("parent", true)
        ) {
            lstRooms.add(SettingEntity(getString(R.string.my_shift), getString(R.string.my_shift)))
        }
        if (lst_room.isNotEmpty()) {
            for (room in lst_room) {
                lstRooms.add(SettingEntity(room.id, room.roomName))
            }
        }
        if ((AppPrefs.preferences?.getString("pref_staff_type", "") ?: "") == "admin")
            lstRooms.add(
                SettingEntity(
                    getString(R.string.not_restered_on),
                    getString(R.string.not_restered_on)
                )
            )
        lstRooms.add(
            SettingEntity(
                getString(R.string.leave_staffs),
                getString(R.string.leave_staffs)
            )
        )
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // A new popup replaces any earlier one on each call, so only the latest room list is
        // offered.
        popupWindow = ListPopupWindow(this, null, 0, R.style.Custom_Popup_Background)
        popupWindow!!.setAdapter(FilterPopupListener(this, lstRooms))
        // The popup is shown, anchored to the filter label, when the label is tapped (shown here
        // with no anchor it threw, and the click listener below was never set). It is 35% of the
        // screen width on the tablet layout and 65% elsewhere; on a 1080 px screen that is 378 or
        // 702 px.
        popupWindow?.width = if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null)
                .findViewById<View>(R.id.layout_tablet) != null
        ) (width * 0.35).toInt() else (width * 0.65).toInt()
        popupWindow?.setOnItemClickListener(RosterFilterClickListener(this))

    }

    // Pages are rebuilt first in every case. When isEnabled is true, the total is computed and
    // handed to the presenter. When it is false, the total label is hidden.
    override fun showRosterList(rosters: ArrayList<RosterEntity>, isEnabled: Boolean) {
        setupRosterPages(rosters)
        if (isEnabled) {
            val viewModel = presenter
            // Total hours are computed off the main thread and delivered back on it
            SingleFromCallable(TotalHoursCalculator(rosters))
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerObserver(CallbackDispatcher(4, viewModel), AltaZaMapper(3)))
            // Runs 200 ms later with the same list; this task is posted whether or not the total
            // calculation has finished.
            Handler(Looper.getMainLooper()).postDelayed(UiDispatchTask(1, rosters, this), 200)
        } else {
            roster_tv_total.visibility = View.GONE
        }

    }

    // The field set just before it is overwritten when the time is assigned, so the request date
    // is mCal's own day. For example, an intent date that parsed successfully is sent as-is.
    fun loadWeekRoster() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_WEEK, 2)
        calendar.time = mCal.time
        // The page is saved before the request so the reload can return to the same weekday.
        currentPage = roster_viewpager.currentItem
        roster_tv_total.visibility = View.GONE
        val viewModel = presenter
        viewModel.view?.showLoading()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val startWeek = sdf.format(calendar.time)
        val dataApiClient = DataApiClient()
        // Centre id, user id and token come from preferences, with each missing value sent as an
        // empty string. RosterLoadCallback receives the same calendar that was used to build the
        // date.
        dataApiClient.dataApi.getStaffRoster(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            startWeek
        ).enqueue(RosterLoadCallback(calendar, viewModel, this))

    }



    fun setupRosterPages(lst_rosters: List<RosterEntity>?) {

        // The page is captured before the adapter is cleared and replaced, because that reset
        // changes the pager's current item.
        currentPage = roster_viewpager.currentItem
        val rosterPagerAdapter = RosterPagerAdapter(supportFragmentManager, lst_rosters)
        roster_viewpager.offscreenPageLimit = 1
        // Setting the adapter to null first makes the pager drop its existing pages before the new
        // adapter is attached.
        roster_viewpager.adapter = null
        roster_viewpager.adapter = rosterPagerAdapter
        hideLoading()
        // With no rosters, the page selection is left unchanged and no refresh is scheduled.
        if (lst_rosters.isNullOrEmpty()) {
            rosters = arrayListOf()
        } else {
            rosters = lst_rosters

            if (!dateInitialized) {
                val today = Calendar.getInstance()
                val event_date_param = intent.getStringExtra("intent_event_details")
                if (!event_date_param.isNullOrEmpty()) {
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val date = sdf.parse(event_date_param) as Date
                        today.time = date
                    } catch (e: ParseException) {

                    }

                }
                // Pages start on Monday; Sunday maps to the last page
                val pos = today[Calendar.DAY_OF_WEEK] - 2
                // Worked examples: Monday gives 2 - 2 = 0, Saturday gives 7 - 2 = 5, and Sunday
                // gives 1 - 2 = -1, which is sent to page 6.
                currentPage = if (pos < 0) {
                    6
                } else {
                    pos
                }
                dateInitialized = true
            }

            roster_viewpager.currentItem = currentPage
            // For page 0 the refresh is posted here directly, with the same 200 ms delay the page
            // listener uses.
            if (currentPage == 0) {
                val handle = Handler(Looper.getMainLooper())
                handle.postDelayed(RosterPageRefresher(this, 0), 200)
            }
        }
    }

    // Stores the filtered data, rebuilds the pages from rosterList, and resets the filter label to
    // the centre roster text.
    override fun showRosterData(
        rosterList: ArrayList<RosterEntity>?,
        leaveStaffs: ArrayList<UserEntity>,
        total: String?
    ) {
        totalHours = total
        this.rosterList = rosterList
        this.leaveStaffs = leaveStaffs
        setupRosterPages(rosterList)
        roster_tv_filter.setText(R.string.centre_roster)

    }

    // Despite its name, this shows the computed total, for example "Total Hours: 7.5", and makes
    // the label visible.
    override fun showError(totalHours: String) {
        roster_tv_total.text = String.format("Total Hours: %s", totalHours)
        roster_tv_total.visibility = View.VISIBLE
    }

    // On success it reloads the current week before showing the dialog; on failure it shows only
    // the retry message.
    override fun showLoading(isRoasterGenerated: Boolean) {
        val message: String = if (isRoasterGenerated) {
            loadWeekRoster()
            getString(R.string.bid_shift_success_message)
        } else {
            getString(R.string.error_try_again)
        }
        UiUtils.showMessageDialog(this, message)
    }

    override fun setRefreshing(isArchive: Boolean) {
        val archiveMessage: String = if (isArchive) {
            getString(R.string.verify_shifts_success_message)
        } else {
            getString(R.string.error_try_again)
        }
        UiUtils.showMessageDialog(this, archiveMessage)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_roster
    }

    override fun onRightButtonClick() {
        UiUtils.showAlertDialog(
            this,
            getString(R.string.calendar),
            getString(R.string.add_events_to_calendar),
            getString(R.string.ok),
            getString(R.string.cancel),
            DialogClickListener(0,
                this
            ), null, true
        )
    }

    override fun showUsers(lst_users: MutableList<UserEntity>) {
        userEntities = lst_users

    }

    // Returns a copy of mCal moved to the weekday of the current page, with weeks starting on
    // Monday so that page 6 (Sunday) falls at the end of mCal's week. Any index outside 0 to 6
    // returns null. mCal itself is not changed.
    fun getSelectedDayCalendar(): Calendar? {
        var day = Calendar.MONDAY
        val selectedDate = Calendar.getInstance()
        selectedDate.firstDayOfWeek = Calendar.MONDAY
        selectedDate.time = mCal.time
        when (roster_viewpager.currentItem) {
            0 -> day = Calendar.MONDAY
            1 -> day = Calendar.TUESDAY
            2 -> day = Calendar.WEDNESDAY
            3 -> day = Calendar.THURSDAY
            4 -> day = Calendar.FRIDAY
            5 -> day = Calendar.SATURDAY
            6 -> day = Calendar.SUNDAY
            else -> return null
        }
        selectedDate.set(Calendar.DAY_OF_WEEK, day)
        return selectedDate
    }

    // Only request code 1001 with RESULT_OK reloads the week. Other results and cancellations
    // leave the pages as they are.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                loadWeekRoster()
            }
        }

    }

}
