/*
 * Loads and shows the checklists for one selected day, with arrows that move that day back or
 * forward by a week. loadChecklists formats the day held in mCal, sends it with the saved centre,
 * user and token to the checklist API, and passes the reply to ChecklistTypesCallback through the
 * presenter. The result comes back in showChecklists, which either lists the items sorted by due
 * time or groups them by group name for an expandable adapter. certainStaff, read from the
 * arguments in setupToolbar, decides which toolbar buttons show and whether ElteRexActivity can be
 * opened. Views are looked up through findCachedView, whose cache is emptied in onDestroyView.
 */
package app.checklist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BasePresenterFragment
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.resources2.ViewIds
import app.ui.RecyclerDivider
import app.config.UiUtils
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ChecklistEntity
import au.com.dortelio.ui.checklist.ChecklistActivity
import au.com.dortelio.ui.hazardlogs.list.ElteRexActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap

class ChecklistFragment2 : BasePresenterFragment<ChecklistView, ChecklistPresenter>(),
    ChecklistView, OnItemClickListener {

    /**
     * The selected day, set to the current moment in initViews and moved by seven days by the
     * arrows. Being lateinit, it throws UninitializedPropertyAccessException if loadChecklists or
     * onItemClick runs before initViews.
     */
    lateinit var mCal: Calendar

    /**
     * Stays false unless the arguments carry BUNDLE_CERTAIN_STAFF as true.
     */
    private var certainStaff = false

    /**
     * 1 gives the flat list sorted by due time, and any other value gives the grouped view; the
     * popup sets it to 0 for "Category" or 1 for "Due Date".
     */
    @JvmField var viewMode = 0

    override fun getLayoutId() = R.layout.fragment_checklist_type

    override fun getModelClass() = ChecklistPresenter::class.java

    /**
     * Stops the pull-to-refresh spinner at once and shows the fragment's own loading indicator for
     * the reload instead.
     */
    override fun onRefresh() {
        (findCachedView(ViewIds.checklist_refresh_view) as SwipeRefreshLayout).isRefreshing = false
        loadChecklists(true)
    }

    override fun initViews() {
        // Done before the first load at the end of this method, because that load shows its
        // loading indicator through presenter.view.
        attachView(this)
        (findCachedView(ViewIds.date_next_prev_imv_left) as ImageView).visibility = View.VISIBLE
        (findCachedView(ViewIds.checklist_refresh_view) as SwipeRefreshLayout).also {
            it.setOnRefreshListener(this)
        }
        val mainActivity = activityOrThrow

        (findCachedView(ViewIds.checklist_recycler_view) as RecyclerView?)?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecyclerDivider(mainActivity, R.drawable.divider_line))
        }

        if (certainStaff) { (findCachedView(ViewIds.checklist_btn_log_out) as CustomClickTextView).visibility = View.VISIBLE }

        // Starts at the current moment, so the first load hides the "next" arrow.
        mCal = Calendar.getInstance().also {
            it.time = Date()
        }
        (findCachedView(ViewIds.checklist_btn_log_out) as CustomClickTextView).setOnClickListener { onChangeClickListener() }
        (findCachedView(ViewIds.date_next_prev_imv_left) as ImageView).setOnClickListener { onPrevClickListener()  }
        (findCachedView(ViewIds.date_next_prev_imv_right) as ImageView).setOnClickListener { onNextClickListener() }

        loadChecklists(true)
    }

    private fun onChangeClickListener() {
        // Every user gets the keyboard hidden, but only certain staff go on to open
        // ElteRexActivity.
        UiUtils.hideKeyboard(activityOrThrow); if (certainStaff) {
            startActivity(Intent(context, ElteRexActivity::class.java)
                .putExtra("intent_check_list_certain_staff", true))
        }
    }

    /**
     * Goes back exactly seven days, as onNextClickListener goes forward seven, so one press of
     * each returns to the same day.
     */
    private fun onPrevClickListener() {
        mCal
            .add(Calendar.WEEK_OF_YEAR, -1); loadChecklists(true)
    }
    
    private fun onNextClickListener() {
        mCal.add(Calendar.DATE, 7)
        loadChecklists(true)
    }

    /**
     * Opens the same activity as onChangeClickListener, only for certain staff, using the activity
     * as the context.
     */
    override fun hideKeyboard() {
        if (certainStaff) {
            val context: Context = activityOrThrow
            val intent = Intent(context, ElteRexActivity::class.java)
            intent.putExtra("intent_check_list_certain_staff", true)
            context.startActivity(intent)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // With no arguments, certainStaff keeps its false default.
        if (arguments != null) {
            certainStaff = requireArguments()
                .getBoolean("BUNDLE_CERTAIN_STAFF", false)
        }

        (findCachedView(ViewIds.checklist_ll_filter) as RelativeLayout).setOnClickListener { viewModePopup() }
        // Certain staff get the hazard icon on the right, and the left button turns INVISIBLE so
        // it keeps its space. Others get a back icon on the left, and the right button is removed
        // with GONE.
        if (certainStaff) {
            (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_hazard)
            (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).visibility = View.VISIBLE
            (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).visibility = View.INVISIBLE
        } else {
            (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).visibility = View.GONE
            (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)
        }
    }

    /**
     * isLoading decides whether the loading indicator is shown and is passed on to the callback.
     * Arrow presses and refresh pass true, and a change of view mode passes false.
     */
    fun loadChecklists(isLoading: Boolean) {
        // now is read fresh on each call. mCal was set earlier from the clock, so on the current
        // day it sits just behind now, which is why the isToday check is also needed.
        val now = Calendar.getInstance()
        now.time = Date()
        // No "next" arrow for today or any later date
        if (mCal.timeInMillis >
            now.timeInMillis
            || DateUtils.isToday(mCal.timeInMillis))
        {
            (findCachedView(ViewIds.date_next_prev_imv_right) as ImageView).visibility = View.INVISIBLE
        } else {
            (findCachedView(ViewIds.date_next_prev_imv_right) as ImageView).visibility = View.VISIBLE
        }
        // This text, for example "2024-03-05" in the yyyy-MM-dd form, is both shown in the week
        // label and sent as the request date. showChecklists later reads it back from the label.
        val date = DateFormat.format("yyyy-MM-dd", mCal.time).toString()
        (findCachedView(ViewIds.date_next_prev_tv_week) as CustomTextView).text = date
        val checklistPresenter = presenter
        if (isLoading) {
            checklistPresenter.view?.showLoading()
        }
        // Request the checklists of the selected date for the saved centre and user
        val apiClient = DataApiClient()
        // A missing preferences object or missing key turns into an empty string, and the request
        // is still sent.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // The call runs asynchronously, and its result reaches this fragment through
        // ChecklistTypesCallback.
        apiClient.dataApi.getChecklistByType(centreId, userId, token, date)
            .enqueue(ChecklistTypesCallback(checklistPresenter, isLoading))
    }

    /**
     * The grouped-view adapter, kept across reloads so that a reload of the same day only updates
     * its items.
     */
    private var adapter: ChecklistExpandableAdapter? = null

    /**
     * The week-label text the adapter was built for. A different day forces a new adapter.
     */
    private var adapterDate: String? = null

    override fun showChecklists(checklists: List<ChecklistEntity>?) {
        // A null or empty result only swaps in the empty message, leaving the adapter fields as
        // they are.
        if (checklists == null || checklists.isEmpty()) {
            (findCachedView(ViewIds.checklist_tv_empty) as CustomTextView).visibility = View.VISIBLE
            (findCachedView(ViewIds.checklist_recycler_view) as RecyclerView).visibility = View.GONE
            return
        }
        (findCachedView(ViewIds.checklist_tv_empty) as CustomTextView).visibility = View.GONE
        (findCachedView(ViewIds.checklist_recycler_view) as RecyclerView).visibility = View.VISIBLE
        if (viewMode == 1) {
            // Sort by time
            val timeFormat = SimpleDateFormat("HH:mm", Locale.US)
            // A new flat adapter is built on every call. Times are parsed as HH:mm in Locale.US.
            val sortedChecklists = checklists.sortedWith(DueDateComparator(timeFormat))
            // Assign adapter
            (findCachedView(ViewIds.checklist_recycler_view) as RecyclerView).adapter =
                ChecklistAdapter2(this, sortedChecklists,
                    (findCachedView(ViewIds.date_next_prev_tv_week) as CustomTextView).text.toString())
        } else {
            // Group by checklist group with TreeMap, ungrouped ones go last as "Other Checklists"
            val otherChecklists = ArrayList<BaseEntity>()
            // TreeMap keeps group names in natural String order, which is case-sensitive. Groups
            // "B", "" and "A" come out as A, B and then Other Checklists, because the fallback
            // name is skipped in the loop and appended after it.
            val groups = TreeMap<String, MutableList<ChecklistEntity>>()
            for (checklist in checklists) {
                var groupName = "Other Checklists"
                // An empty group falls into "Other Checklists". A checklist whose group is
                // literally that name is merged with the ungrouped ones.
                if (checklist.group.length != 0) {
                    groupName = checklist.group
                }
                if (groups.containsKey(groupName)) {
                    groups[groupName]?.add(checklist)
                    continue
                }
                groups[groupName] = mutableListOf(checklist)
            }
            for ((groupName, items) in groups) {
                if ("Other Checklists" != groupName) {
                    otherChecklists.add(BaseEntity(groupName, items))
                }
            }
            val ungrouped = groups["Other Checklists"]
            if (!(ungrouped == null || ungrouped.isEmpty())) {
                otherChecklists.add(BaseEntity("Other Checklists", ungrouped))
            }
            // Assign adapter
            val weekText = (findCachedView(ViewIds.date_next_prev_tv_week) as CustomTextView).text.toString()
            // The adapter is rebuilt only on first use or when the displayed day has changed.
            // Otherwise its items are replaced in place.
            if (adapter == null || adapterDate != weekText) {
                adapter = ChecklistExpandableAdapter(this,
                    otherChecklists, weekText)
                adapterDate = weekText
            } else {
                adapter?.updateItems(otherChecklists)
            }
            val recyclerView = findCachedView(ViewIds.checklist_recycler_view) as RecyclerView
            // An identity check, so the RecyclerView is reassigned only when the adapter object
            // actually changed.
            if (recyclerView.adapter !== adapter) {
                recyclerView.adapter = adapter
            }
            if (otherChecklists.isNotEmpty()) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onReportSubmitted(signOff: Boolean) {}

    override fun showNoData() {}

    override fun onItemClick(
        position: Int, view: View, item: Any?
    ) {
        // Load checklist detail
        val checklistEntity = item as ChecklistEntity
        // The date comes from mCal, which is the same day the list was loaded for.
        val checklistDate =
            DateFormat.format("yyyy-MM-dd", mCal.time).toString()
        val id = checklistEntity.id
        val listType = checklistEntity.listType!!
        openFragment(ChecklistFragment().apply {
            arguments = Bundle().apply {
                putString("BUNDLE_CHECK_LIST_ID", id)
                putString("BUNDLE_CHECK_LIST_TYPE", listType)
                putString("BUNDLE_CHECK_LIST_DATE", checklistDate)
            }
        }, true)
    }

    private fun viewModePopup() {
        popupMenu(
            findCachedView(R.id.checklist_tv_view_way) as CustomTextView, listOf("Category", "Due Date"), {
                viewMode = it
                loadChecklists(false)
                (findCachedView(R.id.checklist_tv_view_way) as CustomTextView).setText(
                    if (it == 1) R.string.checklist_order_by_due_date
                    else R.string.checklist_order_by_category
                )
            })
    }

    /**
     * Maps view ids to views found in the current layout. Insertion order plays no part in the
     * lookups.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Returns the cached view, or searches the fragment's root view and caches what it finds. It
     * returns null with nothing cached when there is no root view or the id is absent, so a later
     * call tries again. Callers that cast with a non-null "as" throw in that case.
     */
    override fun findCachedView(
        @IdRes viewId: Int
    ): View? {
        var cachedView = viewCache[viewId] as View?
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById(viewId) ?: return null
            viewCache[viewId] = cachedView
        }
        return cachedView
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the layout is destroyed, so a recreated layout never gets views from the
        // old hierarchy.
        clearViewCache()
    }

    override fun openChecklist(checklistTypeEntity: ChecklistEntity) {

    }

    override fun navigateBack() {
        (activityOrThrow as ChecklistActivity).hideKeyboardAndFinish()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
