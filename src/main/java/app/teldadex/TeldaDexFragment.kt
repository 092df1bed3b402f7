/*
 * Shows the staff task menu: a user card with live sign-in status, a list of tasks from
 * StaffMenuPresenter, and a popup of extra pages. initViews builds the popup, adds a
 * ResponsivePersonFragment and sends parent users away. onResume then asks the presenter for menu
 * settings and check status, and the presenter calls back into showItems, showUser and
 * openSetting. A tapped row goes through onItemClick, which checks the package and feature flags
 * in AppPrefs and sends locked items to an upgrade web page. showUser starts a one-second Timer
 * that posts label updates to the main thread until the status goes stale, and onPause or being
 * hidden cancels it.
 */
package app.teldadex

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.ViewCompat
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity
import au.com.dortelio.ui.board.listboard.ListBoardActivity
import au.com.dortelio.ui.belviren.BelviRenActivity
import au.com.dortelio.ui.bottlesdetail.LanreZaActivity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.dailyinfodetail.DailyInfoDetailActivity
import au.com.dortelio.ui.dietaryrequirement.DietaryActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.evacuation.EvacuationActivity
import au.com.dortelio.ui.forms.list.FormListActivity
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.injurylist.IncidentListActivity
import au.com.dortelio.ui.library.listing.LibraryActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.medicationlist.MedicationListActivity
import au.com.dortelio.ui.messageboard.list.MessageListActivity
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.reflections.staffreflections.StaffReflectionsActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.schoolingonline.SchoolingOnlineActivity
import au.com.dortelio.ui.sleepcheckdetails.CalvoTorDetailsActivity
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity
import au.com.dortelio.ui.staffprofile.StaffProfileActivity
import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsActivity
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity
import app.analytics.UserSession
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import prefs.AppPrefs
import app.base.BasePresenterFragment
import app.base.SwitchClickListener
import app.base.ActionClickListener
import listener.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_report_listing.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import java.util.Timer
import java.util.TimerTask

/**
 * Serves as the view the presenter drives and as the row click listener that showItems hands to
 * StaffMenuAdapter.
 */
class TeldaDexFragment : BasePresenterFragment<StaffMenuView, StaffMenuPresenter>(),
        StaffMenuView, OnItemClickListener {
    /**
     * Besides returning the layout, this sets the inherited argument field to "Tasks" each time
     * the base class asks for the layout.
     */
    override fun getLayoutId(): Int {
            argument = "Tasks"
            return R.layout.fragment_report_listing
        }
    override fun getModelClass(): Class<StaffMenuPresenter> =
        StaffMenuPresenter::class.java
    /**
     * Assigned in initViews; reading it before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optionPopup: ListPopupWindow

    /**
     * Public JvmFields so StatusTimerTask can read them on each tick; statusTime is compared
     * against the current time in whole seconds.
     */
    @JvmField var status: String? = null
    @JvmField var statusTime: Long = 0
    /**
     * Non-null only while a status countdown runs; every path that stops the countdown also sets
     * it back to null.
     */
    private var statusTimer: Timer? = null
    /**
     * Read from the fragment arguments in setupToolbar; decides whether hideKeyboard opens the
     * main screen or finishes the activity.
     */
    private var selectTaskFromLogin = false
    /**
     * False until showItems first runs. onResume passes its negation to the presenter, so the
     * presenter gets true until items are shown, and again after centre check-in resets it.
     */
    private var showingTasks = false

    override fun initViews() {
        attachView(this)
        // Parent accounts never see this menu: they go to the main screen, and this activity
        // finishes before anything else is built.
        if (UiUtils.isParentUser()) {
            Navigator.openMain(context = activityOrThrow)
            activityOrThrow.finish()
            return
        }
        showLoading()
        (activityOrThrow as? MainActivity)?.isPendingReturn = true
        UiUtils.setupLinearLayoutManager(activityOrThrow, report_listing_recycler_view, true, true,
                R.drawable.divider_line)
        ViewCompat.setNestedScrollingEnabled(report_listing_recycler_view, false)
        // Cleared before the presenter replies; showUser writes the room id again once a user
        // arrives.
        AppPrefs.putString("pref_room_id", "")

        // The screen width in pixels is measured once and used only to size the popup.
        val displayMetrics = DisplayMetrics()
        activityOrThrow.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // Fixed entries for the popup; the same list instance goes to both the popup adapter and
        // its item click listener.
        val list = ArrayList<SettingEntity>()
        list.add(
            SettingEntity(
                iconRes = 0,
                pageRes = R.string.my_document,
                name = getString(R.string.my_document)
            )
        )
        list.add(
            SettingEntity(
                iconRes = 0,
                pageRes = R.string.my_weekly_timesheets,
                name = getString(R.string.my_weekly_timesheets)
            )
        )
        list.add(
            SettingEntity(
                iconRes = 0,
                pageRes = R.string.administrator_portal,
                name = getString(R.string.administrator_portal)
            )
        )
        list.add(
            SettingEntity(
                iconRes = R.drawable.ic_message_new,
                pageRes = R.string.early_years_news,
                name = getString(R.string.early_years_news)
            )
        )
        list.add(
            SettingEntity(
                iconRes = 0,
                pageRes = R.string.my_employee_details,
                name = getString(R.string.my_employee_details)
            )
        )
        optionPopup = ListPopupWindow(activityOrThrow).apply {
            setAdapter(FilterPopupListener(activityOrThrow, list))
            isModal = true
            // Narrower popup on tablets
            val screenWidthRatio = if (LayoutInflater.from(activityOrThrow)
                    .inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet) != null) 0.35 else 0.65
            // Example: a 1080 px phone gets 1080 * 0.65 = 702 px, and a 2000 px tablet gets 2000 *
            // 0.35 = 700 px.
            width = (screenWidth * screenWidthRatio).toInt()
            setOnItemClickListener(
                MenuItemClickListener(
                    list,
                    this@TeldaDexFragment
                )
            )
        }

        // Adds the person card with an empty tag; commitAllowingStateLoss lets the commit go
        // through even after state is saved, and then the addition can be lost on restore.
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_responsive_person, ResponsivePersonFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_NEW_UI", true)
                    putBoolean("BUNDLE_IS_TIMELINE", false)
                }
            }, "")
        }.commitAllowingStateLoss()

        report_list_btn_log_out.setOnClickListener(SwitchClickListener(9, this))
        report_listing_imv_more.setOnClickListener(ActionClickListener(4, this))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // requireArguments throws IllegalStateException when no arguments bundle was set;
        // Factory.newInstance always sets one.
        selectTaskFromLogin = requireArguments().getBoolean(EXTRA_SELECT_TASK_FROM_LOGIN, false)
        toolbar_txt_title.setText(R.string.select_task)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_menu)
        // Inflates layout_tablet and looks for a view with id layout_tablet inside it; on a match
        // the close button is hidden but keeps its space.
        val isTablet = LayoutInflater.from(activityOrThrow).inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet) != null
        if (isTablet) {
            toolbar_btn_right.visibility = View.INVISIBLE
        } else {
            toolbar_btn_right.setImageResource(R.drawable.ic_action_close)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the menu on every resume; the second argument is true until showItems has run,
        // and again after centre check-in.
        presenter.getStaffMenuSettings(activityOrThrow, !showingTasks)
        presenter.loadUserCheckStatus()
        (childFragmentManager.findFragmentById(R.id.fl_responsive_person) as ResponsivePersonFragment?)?.loadUserDetails()
    }

    /**
     * Stopping the timer when hidden keeps ticks from posting label updates to a screen nobody
     * sees; only the next showUser call starts a new one.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (!visible) {
            statusTimer?.cancel()
            statusTimer = null
        }
    }

    /**
     * Same cleanup as when hidden, so the Timer thread stops once the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        statusTimer?.cancel()
        statusTimer = null
    }

    /**
     * A null user keeps the default text and starts no timer. For a user, the room id and name go
     * to AppPrefs, and the status picks the label; statuses other than the three listed keep the
     * default. statusDate must be non-null, since !! throws on null.
     */
    override fun showUser(user: UserEntity?) {
        var statusText = "Currently not signed in anywhere"
        user?.let {
            AppPrefs.putString("pref_room_id", it.roomId)
            AppPrefs.putString("pref_room_name", it.roomName)
            when (it.status) {
                "signin" -> statusText = "Currently in ${it.roomName}"
                "centre checkin" -> statusText = "Currently Checked In - No Location"
                "centre checkout" -> statusText = "Signed out of the Centre"
            }
            statusTime = it.statusDate!!.date
            status = it.status
            // The Timer runs on its own thread, so the handler is bound to the main looper for
            // view updates.
            val handler = Handler(Looper.getMainLooper())
            // A non-daemon Timer; scheduleAtFixedRate with delay 0 and period 1000 runs the first
            // tick at once and then once per second.
            statusTimer = Timer(false)
            val task = StatusTimerTask(handler, this@TeldaDexFragment)
            statusTimer!!.scheduleAtFixedRate(task, 0, 1000)
        }
        report_listing_tv_staff.text = UserSession.getUsername()
        report_listing_tv_room.text = statusText
        UiUtils.loadImage(activityOrThrow, report_listing_imv_profile,
                UserSession.getPhotoUrl(), "staff", false)
    }

    /**
     * Back from this screen toggles the activity's menu instead of popping the fragment.
     */
    override fun navigateBack() {
        activityOrThrow.toggleMenu()
    }

    /** Opens a screen picked in the "more" popup. */
    fun startActivityFromMenu(intent: Intent) {
        startActivity(intent)
    }

    /**
     * When the menu was opened right after login, the main screen is opened and this activity
     * stays; otherwise the activity finishes.
     */
    override fun hideKeyboard() {
        if (selectTaskFromLogin) {
            Navigator.openMain(context = activityOrThrow)
            return
        }
        activityOrThrow.finish()
    }

    /**
     * The cast throws ClassCastException if a row passes anything but a SettingEntity.
     */
    override fun onItemClick(position: Int, view: View, item: Any?) {
        val entity = item as SettingEntity

        // Available on the premium packages or when the feature is switched on
        fun isPremiumFeature(featureKey: String): Boolean =
                (AppPrefs.preferences?.getString("PREF_CONFIG_APP_PACKAGE", "") ?: "") == "Premium" ||
                        (AppPrefs.preferences?.getString("PREF_CONFIG_APP_PACKAGE", "") ?: "") == "Premium Plus" ||
                        AppPrefs.preferences?.getBoolean(featureKey, false) == true

        // Unlike isPremiumFeature, the package name does not count here; only the stored flag
        // unlocks these items.
        fun isFeatureEnabled(featureKey: String): Boolean =
                AppPrefs.preferences?.getBoolean(featureKey, false) == true

        // Example: with package "Basic" and PREF_CONFIG_FEATURE_BOARD false, the board item is
        // locked and opens the upgrade page; with package "Premium" the same item opens
        // ListBoardActivity. A null preferences object makes every flagged item locked.
        val locked = (entity.name == getString(R.string.staff_time_sheets) &&
                !isPremiumFeature("PREF_CONFIG_FEATURE_STAFF_TIME_SHEETS")) ||
                ((entity.name == getString(R.string.staff_message_board) || entity.name == getString(R.string.staff_communication_diary)) &&
                        !isFeatureEnabled("PREF_CONFIG_FEATURE_STAFF_DIARY")) ||
                (entity.name == getString(R.string.view_centre_roster) &&
                        !isFeatureEnabled("PREF_CONFIG_FEATURE_ROSTERING")) ||
                (entity.name == getString(R.string.staff_meeting_minutes) &&
                        !isFeatureEnabled("PREF_CONFIG_FEATURE_MEETING")) ||
                (entity.name == getString(R.string.injury_reports) &&
                        !isFeatureEnabled("PREF_CONFIG_OWNA_INCIDEN_REPORT")) ||
                (entity.name == getString(R.string.hazard_maintain) &&
                        !isFeatureEnabled("PREF_CONFIG_FEATURE_HAZARD")) ||
                (entity.name == getString(R.string.staff_document) &&
                        !isPremiumFeature("PREF_CONFIG_FEATURE_STAFF_DOCUMENT")) ||
                (entity.name == getString(R.string.trello_board) &&
                        !isPremiumFeature("PREF_CONFIG_FEATURE_BOARD"))

        // Locked items never reach the routing below; the web page gets a title from resources, no
        // custom program, and printing off.
        if (locked) {
            val title = activityOrThrow.getString(R.string.upgrade_to_premium)
            activityOrThrow.startActivity(Intent(activityOrThrow, WebViewActivity::class.java).apply {
                putExtra("intent_web_url", "https://www.vendor.example/app/premium-upgrade.html")
                putExtra("intent_web_title", title)
                putExtra("intent_web_custom_program", null as String?)
                putExtra("intent_web_print", false)
            })
            return
        }

        when {
            // Routing matches the row label against string resources in order, so the first
            // matching branch wins, and changing a resource string changes the route. Some
            // branches start from the activity, others from the fragment.
            entity.name == getString(R.string.staff_time_sheets) -> activityOrThrow.startActivity(Intent(activityOrThrow, StaffTimeSheetsActivity::class.java))
            entity.name == getString(R.string.staff_message_board) ->
                activityOrThrow.startActivity(Intent(activityOrThrow, MessageListActivity::class.java).apply {
                    putExtra("intent_program_detail", "")
                    putExtra("intent_open_from_push", false)
                })
            entity.name == getString(R.string.staff_communication_diary) -> activityOrThrow.startActivity(Intent(activityOrThrow, DalveLixActivity::class.java))
            entity.name == getString(R.string.staff_check_in) -> startActivity(Intent(activityOrThrow, StaffCheckInActivity::class.java))
            entity.name == getString(R.string.centre_check_in) -> {
                // Resetting the flag makes the next onResume, after returning from check-in,
                // request settings with true again.
                showingTasks = false
                startActivity(Intent(activityOrThrow, CentreCheckInActivity::class.java))
            }
            entity.name == getString(R.string.check_list) ->
                activityOrThrow.startActivity(Intent(activityOrThrow, ChecklistActivity::class.java).apply {
                    putExtra("intent_check_list_certain_staff", false)
                })
            entity.name == getString(R.string.view_centre_qip) -> {
                activityOrThrow.startActivity(Intent(activityOrThrow, QIPActivity::class.java))
            }
            entity.name == getString(R.string.staff_reflections) -> {
                activityOrThrow.startActivity(Intent(activityOrThrow, StaffReflectionsActivity::class.java))
            }
            entity.name == getString(R.string.view_centre_roster) -> {
                activityOrThrow.startActivity(Intent(activityOrThrow, RosterActivity::class.java).apply {
                    putExtra("intent_event_details", "")
                })
            }
            entity.name == getString(R.string.curriculum_program) ->
                activityOrThrow.startActivity(Intent(activityOrThrow, CurriculumActivity::class.java).apply {
                    putExtra("intent_program_show_check", true)
                    putExtra("intent_program_from_public_mode", false)
                })
            entity.name == getString(R.string.title_allergies) -> startActivity(Intent(activityOrThrow, DietaryActivity::class.java))
            entity.name == getString(R.string.staff_document) ->
                startActivity(Intent(activityOrThrow, DocumentActivity::class.java).apply {
                    putExtra("intent_document_staff", 2)
                })
            entity.name == getString(R.string.evacuation_checklist) -> startActivity(Intent(activityOrThrow, EvacuationActivity::class.java))
            entity.name == getString(R.string.forms) -> startActivity(Intent(activityOrThrow, FormListActivity::class.java))
            entity.name == getString(R.string.injury_reports) -> startActivity(Intent(activityOrThrow, IncidentListActivity::class.java))
            entity.name == getString(R.string.medication_reports) -> startActivity(Intent(activityOrThrow, MedicationListActivity::class.java))
            entity.name == getString(R.string.hazard_maintain) -> startActivity(Intent(activityOrThrow, ElteRexActivity::class.java))
            entity.name == getString(R.string.staff_meeting_minutes) -> startActivity(Intent(activityOrThrow, WelreVanActivity::class.java))
            entity.name == getString(R.string.swap_shop) -> startActivity(Intent(activityOrThrow, MarketListingActivity::class.java))
            entity.name == getString(R.string.schooling_online) -> startActivity(Intent(activityOrThrow, SchoolingOnlineActivity::class.java))
            entity.name == getString(R.string.trello_board) -> startActivity(Intent(activityOrThrow, ListBoardActivity::class.java))
            entity.name == getString(R.string.book_library) -> startActivity(Intent(activityOrThrow, LibraryActivity::class.java))
            entity.name == getString(R.string.staff_directory) -> activityOrThrow.startActivity(Intent(activityOrThrow, StaffProfileActivity::class.java))
            // Rows not matched by label fall through to the tapped view. The second icon opens a
            // detail screen chosen by label, and any other label gets SunscreenDetailActivity.
            view.id == R.id.item_listing_imv_2 -> startActivity(when {
                entity.name == getString(R.string.sytalio_changes) ->
                    Intent(activityOrThrow, SytalioDetailActivity::class.java)
                entity.name == getString(R.string.sleep_check) ->
                    Intent(activityOrThrow, CalvoTorDetailsActivity::class.java)
                entity.name == getString(R.string.title_bottle) ->
                    Intent(activityOrThrow, LanreZaActivity::class.java)
                entity.name == getString(R.string.daily_info) ->
                    Intent(activityOrThrow, DailyInfoDetailActivity::class.java)
                entity.name == getString(R.string.title_attendance) ->
                    Intent(activityOrThrow, AttendanceDetailActivity::class.java)
                entity.name == getString(R.string.temperature_checks) ->
                    Intent(activityOrThrow, TemperatureDetailActivity::class.java)
                else ->
                    Intent(activityOrThrow, SunscreenDetailActivity::class.java)
            })
            // The third icon opens BelviRenActivity for any row.
            view.id == R.id.item_listing_imv_3 -> startActivity(Intent(activityOrThrow, BelviRenActivity::class.java))
            else -> startActivity(Intent(activityOrThrow, ReportActivity::class.java).apply {
                // Any other tap opens the report screen with the row label as the page key.
                putExtra("intent_report_page", entity.name)
            })
        }
    }

    override fun openSetting(unreadMessage: Int) {
        // Counts of DEFAULT_VALUE (0) or below leave the badge as it is, so this method never
        // clears a badge.
        if (unreadMessage <= DEFAULT_VALUE)
            return
        // Returns without change if showItems has not yet set an adapter.
        val adapter = report_listing_recycler_view.adapter as StaffMenuAdapter? ?: return
        (adapter.filteredList as ArrayList<SettingEntity>?)?.let {
            if (it.isNotEmpty()) {
                // Only the first row labelled as the message board is updated, and the return
                // inside the inline forEachIndexed exits openSetting itself. Example:
                // unreadMessage 3 with the board at index 2 sets that row to 3 and redraws only
                // index 2.
                it.forEachIndexed { index, settingEntity ->
                    if (settingEntity.name == getString(R.string.staff_message_board)) {
                        settingEntity.unreadMessage = unreadMessage
                        adapter.notifyItemChanged(index)
                        return
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the adapter with a new StaffMenuAdapter over the given list, with this
     * fragment receiving row clicks.
     */
    override fun showItems(itemList: ArrayList<SettingEntity>) {
        showingTasks = true
        val adapter = StaffMenuAdapter(activityOrThrow, this, itemList)
        report_listing_recycler_view.adapter = adapter
    }

    /**
     * Holds the fragment strongly, so the fragment stays reachable for as long as the Timer keeps
     * the task scheduled.
     */
    class StatusTimerTask(private val handler: Handler, private val fragment: TeldaDexFragment) : TimerTask() {
        override fun run() {
            try {
                // Timer threads can't touch views, so each tick posts its work to the main looper:
                // the worked-time label, then the room label. The room label uses a safe call
                // because the view can be gone by the time the post runs.
                handler.post(TaskRunnable(0, fragment))
                handler.post(Runnable {
                    // isInBound is true while fewer than 30 seconds have passed since statusTime.
                    // Example: statusTime 1000 at now 1045 s gives 45, so a "signin" status shows
                    // the not-signed-in text and the timer stops; at 1020 s nothing changes and
                    // ticking goes on.
                    val isInBound = System.currentTimeMillis() / 1000 - fragment.statusTime < 30
                    when {
                        !isInBound && fragment.status == "signin" ->
                            fragment.report_listing_tv_room?.text = "Currently not signed in anywhere"
                        !isInBound && fragment.status == "centre checkin" ->
                            fragment.report_listing_tv_room?.text = "Signed out of the Centre"
                        else -> return@Runnable
                    }
                    // Reached only after one of the two labels changed, so each countdown ends on
                    // its first stale tick.
                    fragment.statusTimer?.cancel()
                    fragment.statusTimer = null
                })
            } catch (_: OutOfMemoryError) {
            }
        }
    }

    /**
     * Builds the fragment with the login flag already in its arguments, which setupToolbar
     * requires.
     */
    object Factory {
        @JvmStatic fun newInstance(selectTaskFromLogin: Boolean) =
                TeldaDexFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(EXTRA_SELECT_TASK_FROM_LOGIN, selectTaskFromLogin)
                    }
                }
    }

    companion object {
        /**
         * Key shared by Factory.newInstance and setupToolbar for the login flag.
         */
        private const val EXTRA_SELECT_TASK_FROM_LOGIN = "intent_select_task_from_login"
        /**
         * Threshold used by openSetting: an unread count must exceed it to update the badge.
         */
        const val DEFAULT_VALUE = 0
    }
}
