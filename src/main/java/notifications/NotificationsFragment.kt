/*
 * Shows the staff member's notifications as a paged list with pull-to-refresh. initViews wires the
 * refresh layout, scroll listener and adapter, then loads the first page. fetchData asks the API
 * for 20 items at an offset, passing a NotificationCallback built with the presenter and the
 * load-more flag. showNotifications either replaces or extends the list and refreshes the adapter,
 * and tapping an item opens PostDetailActivity with the notification's post id.
 */
package notifications

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePresenterFragment
import app.base.ButtonClickHandler
import app.network.DataApiClient
import listener.OnItemClickListener
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.NotificationEntity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import kotlinx.android.synthetic.main.fragment_notifications.*
import prefs.AppPrefs

class NotificationsFragment : BasePresenterFragment<NotificationView, NotificationViewModel>(
), NotificationView, OnItemClickListener {

    override fun getModelClass(): Class<NotificationViewModel> =
        NotificationViewModel::class.java

    override fun getLayoutId(): Int {
        // Besides returning the layout, this sets the base class's argument field to the screen
        // name on each call.
        argument = "Notifications"
        return R.layout.fragment_notifications
    }

    /**
     * Created in recyclerView during initViews, and showNotifications uses it, so
     * showNotifications must not run before initViews.
     */
    private lateinit var adapter: NotificationAdapter
    /**
     * Holds every item loaded so far: null until the first page, replaced on refresh and appended
     * to on load more.
     */
    private var notifications: ArrayList<NotificationEntity>? = null

    override fun initViews() {
        attachView(this)
        // Show the refresh indicator until the first page arrives
        notifications_refresh_layout.isRefreshing = true
        notifications_refresh_layout.setOnRefreshListener(this)
        // Listeners
        notifications_recycler_view.addOnScrollListener(refreshListener)
        // Setup layout manager
        recyclerView()
        // fetch data
        fetchData(false)
    }

    private fun recyclerView() {
        val context = activityOrThrow
        val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        notifications_recycler_view?.run {
            setHasFixedSize(false)
            this.layoutManager = layoutManager
            addItemDecoration(RecyclerDivider(context, R.drawable.divider_line_primary))
        }
        adapter = NotificationAdapter(this)
        notifications_recycler_view.adapter = adapter
        toolbar_btn_filter.setOnClickListener(ButtonClickHandler(6, this))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_right.visibility = View.VISIBLE
        toolbar_txt_title.setText(R.string.title_notifications)
        val staffType =
            AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""
        // Only staff whose stored type is exactly admin get the filter button shown; for others
        // its visibility is left as the layout set it.
        if (staffType == "admin") {
            toolbar_btn_filter.setImageResource(R.drawable.ic_action_push)
            toolbar_btn_filter.visibility = View.VISIBLE
        }
    }

    override fun fetchData(isLoadMore: Boolean) {
        // Load more continues after the items already held, while a refresh restarts at zero. For
        // example, with 40 items shown, load more asks for 20 items skipping 40, and a refresh
        // asks with skip 0.
        val skip = if (isLoadMore && notifications != null) notifications!!.size else PAGE_START
        val presenter = getPresenter()
        DataApiClient().dataApi.getStaffNotifications(
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
            AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
            20,
            skip
        ).x(NotificationCallback(presenter, isLoadMore))
    }

    override fun showNotifications(data: List<NotificationEntity>?, isLoadMore: Boolean) {
        notifications_refresh_layout.isRefreshing = false
        if (isLoadMore) {
            // If no list exists yet, the ?. call skips the append, so a load-more page arriving
            // before the first page is dropped.
            if (data != null) notifications?.addAll(data)
        } else notifications = data as ArrayList<NotificationEntity>?
        adapter.setItems(notifications)
        adapter.g()
    }

    // ------------------------------------------------------------------------
    override fun onItemClick(position: Int, view: View, data: Any?) {
        // The adapter must pass a NotificationEntity as data, or the cast fails.
        val notification = data as NotificationEntity
        val intent = Intent(activityOrThrow, PostDetailActivity::class.java)
        intent.putExtra("intent_post_media", notification.postId)
        d4(intent)
    }
    // ------------------------------------------------------------------------

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ------------------------------------------------------------------------
    companion object {
        /**
         * set page's start = 0
         */
        const val PAGE_START: Int = 0
    }
    // ------------------------------------------------------------------------
}
