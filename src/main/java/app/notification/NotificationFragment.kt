/*
 * Shows a paged, filterable list of notifications, lets the user mark them read or delete them,
 * and opens the screen matching a tapped notification. initViews wires the refresh layout, scroll
 * listener and toolbar buttons, then starts the first load through fetchData, which sends an
 * offset and the filter to ApiCalls. Results come back through the NotificationView overrides:
 * showNotifications replaces or extends the list, while onReadSuccess and onDeleteSuccess update
 * single rows by adapter position. mNotifications is the shared state, so its indexes must match
 * the adapter's positions. The fetch, delete and non-empty read handlers pass this list to the
 * host activity's checkUnreadNotification.
 */
package app.notification

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BasePresenterFragment
import app.checklist.DialogClickListener2
import app.checklist.FilterClickListener
import app.checklist.PopupClickListener
import app.config.ApiCalls
import app.config.NavigatorHolder
import app.config.UiUtils
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.NotificationEntity
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.eventdetail.EventDetailActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity
import au.com.dortelio.ui.messageboard.list.MessageListActivity
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity
import au.com.dortelio.ui.staffmeetings.list.WelreVanActivity
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import listener.OnItemClickListener
import prefs.AppPrefs

class NotificationFragment : BasePresenterFragment<NotificationView, NotificationPresenter>(),
    NotificationView, OnItemClickListener {

    companion object {
        private const val NOTHING_SELECTED = 0
    }

    /**
     * Created only by a non-paging showNotifications; a paging result, read or delete callback
     * that arrives first throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: NotificationAdapter
    /**
     * Passed unchanged to every page request, starting as "-".
     */
    var filter = "-"
    /**
     * Backing list for the adapter. Row positions index straight into it, so it must stay in the
     * same order as the displayed rows.
     */
    var mNotifications = arrayListOf<NotificationEntity>()

    override fun getModelClass(): Class<NotificationPresenter> =
        NotificationPresenter::class.java

    override fun getLayoutId(): Int {
        // Sets the inherited argument field as a side effect each time the layout id is requested.
        argument = "Notifications"
        return R.layout.fragment_notifications
    }

    override fun fetchData(isPaging: Boolean) {
        // The offset is the number of rows already held: with 20 loaded, a paging call asks from
        // 20, while a refresh asks from 0.
        val currentSize = if (isPaging) mNotifications.size else 0

        ApiCalls.fetchFilteredPage(
            currentSize,
            NotificationCallback(activityOrThrow, presenter, isPaging), filter
        )
    }

    override fun initViews() {
        // Attaches the view before any fetch so that presenter results have a view to reach.
        attachView(this)

        (findCachedView(ViewIds.notifications_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(this)
        val recyclerView = findCachedView(ViewIds.notifications_recycler_view) as SwipeListView
        // Ties scrolling of this list to the inherited refreshListener.
        recyclerView.addOnScrollListener(refreshListener)
        activityOrThrow.setRecyclerView(recyclerView)

        val refreshLayout = findCachedView(ViewIds.notifications_refresh_layout) as SwipeRefreshLayout
        // The spinner stays on until showNotifications turns it off, even when it receives a null
        // list.
        refreshLayout.isRefreshing = true

        // Only staff whose stored type is exactly "admin" see the add button. For everyone else it
        // keeps its layout visibility and gets no click listener.
        if (AppPrefs.getString("pref_staff_type", "") == "admin") {
            (findCachedView(ViewIds.notifications_btn_add) as FloatingActionButton).visibility = View.VISIBLE
            (findCachedView(ViewIds.notifications_btn_add) as FloatingActionButton).setOnClickListener(
                PopupClickListener(4, this)
            )
        }

        (findCachedView(ViewIds.toolbar_btn_video) as AppCompatImageButton).setOnClickListener(
            DialogClickListener2(
                3, this
            )
        )

        // A non-paging first load, so the adapter gets built from its result.
        fetchData(false)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton)
                .setImageResource(R.drawable.ic_action_read)
        (findCachedView(ViewIds.toolbar_btn_video) as AppCompatImageButton).visibility = View.VISIBLE
        (findCachedView(ViewIds.toolbar_btn_video) as AppCompatImageButton)
                .setImageResource(R.drawable.ic_action_information)
        // An empty string is used when the preference is missing, and in that case the filter
        // arrow stays hidden.
        val userType = AppPrefs.getString("pref_user_type", "")

        // The comparison ignores case, so "Parent" hides the arrow and "staff" shows it.
        if (userType.isNotEmpty() && !userType.equals("parent", ignoreCase = true)) {
            (findCachedView(ViewIds.notifications_imv_down) as CustomImageButton).visibility = View.VISIBLE
        }
        (findCachedView(ViewIds.notifications_ll_filter) as RelativeLayout).setOnClickListener(
            FilterClickListener(
                6, this
            )
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so that a recreated view hierarchy never reuses views from the
        // destroyed one.
        clearViewCache()
    }

    // Asks for confirmation before marking all notifications as read
    override fun hideKeyboard() {
        UiUtils.showAlertDialog(activityOrThrow, getString(R.string.title_notifications),
                getString(R.string.mark_all_notification_read_confirm),
                getString(R.string.yes), getString(R.string.cancel),
                DialogClickListener(this), null,
                true)
    }


    override fun showNotifications(notifications: List<NotificationEntity>?, isFetch: Boolean) {
        (activityOrThrow as MainActivity).isPendingReturn = true
        (findCachedView(ViewIds.notifications_refresh_layout) as SwipeRefreshLayout).isRefreshing = false
        // A null result only stops the spinner; the list and adapter stay as they were.
        if (notifications == null) return

        // A paging result is appended to the existing list and reuses the current adapter.
        if (isFetch) {
            mNotifications.addAll(notifications)
            mAdapter.setItems(mNotifications)
            mAdapter.g()

            activityOrThrow.checkUnreadNotification(mNotifications)
        } else {
            // A full load replaces the list with the incoming object, which must really be an
            // ArrayList or the cast throws ClassCastException. Later paging appends go into this
            // same object.
            mNotifications = notifications as ArrayList<NotificationEntity>
            activityOrThrow.checkUnreadNotification(mNotifications)
            // A new adapter is built on each full load so that it holds the replaced list rather
            // than the old one.
            mAdapter = NotificationAdapter(activityOrThrow, this, mNotifications)
            val recyclerView = findCachedView(ViewIds.notifications_recycler_view) as SwipeListView
            recyclerView.adapter = mAdapter
        }
    }

    /**
     * The id is either a row position or a negative value meaning every row. For example, -1 marks
     * all rows read, while 3 marks only mNotifications[3] read.
     */
    override fun onReadSuccess(id: Int) {
        hideLoading()
        // With an empty list nothing changes, although the loading indicator has already been
        // hidden.
        if (mNotifications.isEmpty()) return

        activityOrThrow.checkUnreadNotification(mNotifications)
        if (id < 0) {
            mNotifications.forEach { it.isRead = true }
            mAdapter.g()
        } else {
            // The position must still be in range, otherwise this throws
            // IndexOutOfBoundsException.
            mNotifications[id].isRead = true
            mAdapter.h(id)
        }
    }

    /**
     * The id is the adapter position captured when the delete was requested. It must still point
     * at the same row when the reply arrives.
     */
    override fun onDeleteSuccess(id: Int) {
        mNotifications.removeAt(id)
        mAdapter.notifyItemRemoved(id)
        activityOrThrow.checkUnreadNotification(mNotifications)
    }

    /**
     * The position is used both as the list index for later callbacks and as the row to refresh;
     * the third argument must be a NotificationEntity.
     */
    override fun onItemClick(position: Int, view: View, notify: Any?) {
        notify as NotificationEntity
        // An unread notification is marked read whichever view was tapped, including the delete
        // button.
        if (!notify.isRead) {
            presenter.markRead(position, notify.id)
        }
        // The read icon and delete button only act on the row itself, so they stop here before any
        // navigation.
        when (view.id) {
            R.id.item_notification_imv_read -> return
            R.id.item_notification_btn_delete -> {
                presenter.deleteNotification(position, notify.id)
                return
            }
        }
        when {
            notify.post != null -> {
                // An empty but non-null post still matches this branch and opens the main screen
                // instead of a detail.
                if (notify.post.isEmpty()) {
                    NavigatorHolder.Navigator.openMain(activityOrThrow, false, 0)
                } else {
                    val intent = Intent(activityOrThrow, PostDetailActivity::class.java)
                    intent.putExtra("intent_post_media", notify.post)
                    startActivity(intent)
                }
            }
            notify.staffMessage != null -> {
                val context = activityOrThrow
                // Both paths open the message list; only the program-detail extra differs, being
                // empty here or the message id below.
                if (notify.staffMessage.isEmpty()) {
                    val intent = Intent(context, MessageListActivity::class.java)
                    intent.putExtra("intent_program_detail", "")
                    intent.putExtra("intent_open_from_push", false)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, MessageListActivity::class.java)
                    intent.putExtra("intent_program_detail", notify.staffMessage)
                    intent.putExtra("intent_open_from_push", false)
                    context.startActivity(intent)
                }
            }
            notify.event != null -> {
                val context = activityOrThrow
                if (notify.event.isEmpty()) {
                    // An empty event opens the main screen with a different index than the
                    // empty-post case.
                    NavigatorHolder.Navigator.openMain(context, false, 2)
                } else {
                    val intent = Intent(context, EventDetailActivity::class.java)
                    intent.putExtra("intent_event_details", notify.event)
                    context.startActivity(intent)
                }
            }
            // Unlike post or event, an empty child string does not match here and falls through to
            // the later branches.
            !notify.child.isNullOrEmpty() -> {
                NavigatorHolder.Navigator.openChildDetail(
                    activityOrThrow,
                    notify.child, false
                )
            }
            // An empty child-name extra is sent alongside the medication value.
            notify.medication != null -> {
                val intent = Intent(activityOrThrow, MedicationDetailActivity::class.java)
                intent.putExtra("intent_injury_child", notify.medication)
                intent.putExtra("intent_injury_child_name", "")
                startActivity(intent)
            }
            notify.incidentReport != null -> {
                val intent = Intent(activityOrThrow, ParentIncidentReportsActivity::class.java)
                    .putExtra("intent_injury_child", notify.incidentReport)
                startActivity(intent)
            }
            notify.staffDocuments != null -> {
                // Staff documents open the list when the id is empty and the detail otherwise,
                // with the staff extra set to 2 in both cases.
                if (notify.staffDocuments.isEmpty()) {
                    val intent = Intent(activityOrThrow, DocumentActivity::class.java)
                    intent.putExtra("intent_document_staff", 2)
                    startActivity(intent)
                } else {
                    val intent = Intent(activityOrThrow, DocumentDetailActivity::class.java)
                    intent.putExtra("intent_document_staff", 2)
                    intent.putExtra("intent_curriculum_program_id", notify.staffDocuments)
                    startActivity(intent)
                }
            }
            notify.usefulDocuments != null -> {
                if (notify.usefulDocuments.isEmpty()) {
                    // Useful documents open the list without the staff extra, but the detail with
                    // the extra set to 0.
                    startActivity(Intent(activityOrThrow, DocumentActivity::class.java))
                } else {
                    val intent = Intent(activityOrThrow, DocumentDetailActivity::class.java)
                    intent.putExtra("intent_document_staff", 0)
                    intent.putExtra("intent_curriculum_program_id", notify.usefulDocuments)
                    startActivity(intent)
                }
            }
            notify.roster != null -> {
                val activity = activityOrThrow
                val intent = Intent(activity, RosterActivity::class.java)
                intent.putExtra("intent_event_details", notify.roster)
                activity.startActivity(intent)
            }
            notify.staffMeetings != null -> {
                // Only the field's presence matters here; its value is not passed on.
                startActivity(Intent(activityOrThrow, WelreVanActivity::class.java))
            }
            notify.attendances != null -> {
                val intent = Intent(activityOrThrow, ReportActivity::class.java)
                // The report page is chosen by the localized attendance title string.
                intent.putExtra("intent_report_page", getString(R.string.title_attendance))
                intent.putExtra("intent_event_details", notify.attendances)
                startActivity(intent)
            }
            notify.checklist != null -> {
                val context = activityOrThrow
                val intent = Intent(context, ChecklistActivity::class.java)
                // The checklist value itself is ignored; only its presence selects this branch.
                intent.putExtra("intent_check_list_certain_staff", false)
                context.startActivity(intent)
            }

            // An empty excursion string falls through, the same as child.
            !notify.excursion.isNullOrEmpty() -> {
                val context = activityOrThrow
                val intent = Intent(context, ExcursionActivity::class.java)
                intent.putExtra("intent_program_detail", notify.excursion)
                context.startActivity(intent)
            }
            notify.program != null -> {
                // An empty program opens the curriculum list, and any other value opens that
                // program's detail. Both set the same two false flags.
                if (notify.program.isEmpty()) {
                    val activity = activityOrThrow
                    val intent = Intent(activity, CurriculumActivity::class.java)
                    intent.putExtra("intent_program_show_check", false)
                    intent.putExtra("intent_program_from_public_mode", false)
                    activity.startActivity(intent)
                } else {
                    val context = activityOrThrow
                    val intent = Intent(context, ProgramDetailActivity::class.java)
                    intent.putExtra("intent_program_detail", notify.program)
                    intent.putExtra("intent_program_show_check", false)
                    intent.putExtra("intent_program_from_public_mode", false)
                    context.startActivity(intent)
                }
            }
            // The staff diary is only opened for the Premium packages, otherwise boards are checked
            (!notify.dalveLix.isNullOrEmpty() || !notify.tasks.isNullOrEmpty()) &&
                (AppPrefs.getString("PREF_CONFIG_APP_PACKAGE", "") == "Premium" ||
                    AppPrefs.getString("PREF_CONFIG_APP_PACKAGE", "") == "Premium Plus") -> {
                val intent = Intent(activityOrThrow, DalveLixActivity::class.java)
                // The flag is true only when tasks is non-empty. A notification with only the
                // diary field therefore passes false.
                intent.putExtra("intent_open_from_push", !notify.tasks.isNullOrEmpty())
                activityOrThrow.startActivity(intent)
            }
            // This is also reached by diary or task notifications on other packages when boards is
            // set.
            notify.boards != null -> {
                val intent = Intent(activityOrThrow, BoardDetailsActivity::class.java)
                intent.putExtra("intent_curriculum_program_id", notify.boards)
                startActivity(intent)
            }
        }
    }

}
