/*
 * Shows diary entries in a list and, when built as a task screen, also works out which tasks are
 * still pending for the current user. initViews must run first because it sets mLayoutManager,
 * which setupAdapter uses. setupAdapter sorts entries by start date, creates the adapter, scrolls
 * to the first entry dated today or later, and then filters pending tasks. Tapping an entry either
 * opens the post detail screen or shows a completion dialog. onDiaryResult marks a row done and
 * filters again. Calendar export copies the adapter items into calendar entities, but only once
 * every requested permission has been granted.
 */
package app.dalvelix

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BasePresenterFragment
import app.config.CalendarEventObserver
import app.clicks.ResponseConsumer as ListConsumer
import app.injury2.InjuryCheckListener
import listener.OnItemClickListener
import app.listener.MenuClickListener2
import app.casual.DiaryCallback as MapFunction
import prefs.AppPrefs
import app.resources2.ViewIds
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import forms.GenericCallback
import java.util.Date
import medication.MedicationRefreshListener
import java.util.Comparator

class DalveLixFragment : BasePresenterFragment<DalveLixView, DalveLixPresenter>(),
    DalveLixView, OnItemClickListener {

    companion object Factory {

        /**
         * Scroll position used when the list is empty or no entry is dated today or later.
         */
        const val DEFAULT_INDEX = 0

        /**
         * The flag is stored under the same key that initViews reads back.
         */
        fun newInstance(isTaskScreen: Boolean): DalveLixFragment {
            val fragment = DalveLixFragment()
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_IS_TASK_SCREEN", isTaskScreen)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mAdapter: DiaryAdapter
    /**
     * Read only by loadPendingTasks; while it is null or empty, no pending-task filtering runs.
     */
    @JvmField var diaryList: List<DiaryEntity>? = null
    private lateinit var mLayoutManager: LinearLayoutManagerWrapper
    var isTaskScreen = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_staff_diary
    }

    override fun getModelClass(): Class<DalveLixPresenter> {
        return DalveLixPresenter::class.java
    }

    override fun initViews() {
        attachView(this)
        // The cast throws when the fragment has no arguments, so instances need the bundle that
        // newInstance provides.
        isTaskScreen = arguments?.getBoolean("BUNDLE_IS_TASK_SCREEN", false) as Boolean
        val context = requireContext()
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.staff_diary_rv)
        val manager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = manager
            recyclerView.addItemDecoration(RecyclerDivider(context, R.drawable.divider_line))
        }
        // Assigned even when the RecyclerView is missing, because setupAdapter always scrolls
        // through it.
        mLayoutManager = manager
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.staff_diary_rl).run {
            setOnRefreshListener(MedicationRefreshListener(1, this@DalveLixFragment))
        }
        requireView().findViewById<FloatingActionButton>(ViewIds.staff_diary_btn_event).run {
            setOnClickListener(MenuClickListener2(this@DalveLixFragment, 10))
        }
    }

    /**
     * Only a completed result changes anything; position must be a valid index into the adapter's
     * items.
     */
    override fun onDiaryResult(position: Int, completed: Boolean) {
        if (completed) {
            mAdapter.apply {
                (items[position] as DiaryEntity).isTaskCompleted = true
                notifyItemChanged(position)
            }
            loadPendingTasks()
        }
    }

    fun exportToCalendar() {
        // Before setupAdapter has run, mAdapter is unset and reading it would throw, so export
        // quietly does nothing.
        if (!::mAdapter.isInitialized) return
        val list = mAdapter.items
        if (list == null || list.isEmpty()) {
            return
        }
        showLoading()
        val result = ArrayList<CalendarEntity>()
        list.forEach {
            // Each diary item becomes one calendar entity holding its title, description and start
            // and end times.
            val e = CalendarEntity().apply {
                title = it.title
                description = it.description
                startDate = it.startDateTime
                endDate = it.endDateTime
            }
            result.add(e)
        }
        sl.e_2.f(result)
            .j(jm.a_2.b)
            .h(rl.b_2.a())
            .a(CalendarEventObserver(-1, activityOrThrow))
    }

    @SuppressLint("CheckResult")
    fun loadPendingTasks() {
        if (!isTaskScreen) return
        val tasks = diaryList
        if (tasks == null || tasks.isEmpty()) return
        val result = ArrayList<DiaryEntity>()
        tasks.forEach {
            val arrayIds = it.arrayStaffIds
            // An entry with a staff list is kept only when it includes the current user and is not
            // completed. An entry without a staff list is kept whenever it is not completed. For
            // example, a list ["5","7"] keeps the entry for user "7" and drops it for user "9".
            if (arrayIds != null && !arrayIds.isNullOrEmpty()) {
                // The user id is fetched again for each entry that has a staff list.
                val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                if (arrayIds.contains(userId) && !it.isTaskCompleted) {
                    result.add(it)
                }
            } else if (!it.isTaskCompleted) {
                result.add(it)
            }
        }
        sl.e_2.f(result)
            .j(jm.a_2.a)
            .h(rl.b_2.a())
            .l()
            .a(yl.e_2(GenericCallback(3, this), xl.a_2.e))
    }

    @SuppressLint("CheckResult")
    override fun showDiaries(list: ArrayList<DiaryEntity>) {
        // The button is hidden first and shown again at the end only on the task screen, so other
        // screens never show it.
        requireView().findViewById<FloatingActionButton>(
            ViewIds.staff_diary_btn_event
        ).visibility = View.GONE
        val source = sl.e_2.f(list)
        val mapped = am.e_2(source, MapFunction(5, this)).l()
        bm.d_2(mapped, rl.b_2.a())
            .c(jm.a_2.a)
            .a(yl.d_2(ListConsumer(3, this)))
        if (isTaskScreen) {
            requireView().findViewById<FloatingActionButton>(
                ViewIds.staff_diary_btn_event
            ).visibility = View.VISIBLE
        }
    }

    fun setupAdapter(list: List<DiaryEntity>?) {
        var position = DEFAULT_INDEX
        val result: List<DiaryEntity>
        if (list != null && list.isNotEmpty()) {
            // Both strings are fixed-width digits with the year first, so comparing them as
            // strings matches comparing them as dates.
            val today = DateFormat.format("yyyyMMdd", Date()).toString()
            // Sorts ascending by start time; an entry with a null start time makes DateComparator
            // throw.
            result = list.sortedWith(DateComparator())
            // Scroll to the first entry dated today or later
            for (i in result.indices) {
                val dateTime = result[i].startDateTime!!
                val date = dateTime.getDateString("yyyyMMdd")
                // Takes the first index whose date is today or later; if there is none, position
                // stays at DEFAULT_INDEX.
                if (date == today || date > today) {
                    position = i
                    break
                }
            }
        } else {
            result = ArrayList()
        }
        // Each call builds a new adapter that replaces the previous one, so earlier item changes
        // are dropped.
        mAdapter = DiaryAdapter(activityOrThrow, this, result, isTaskScreen)
        view?.findViewById<RecyclerView>(ViewIds.staff_diary_rv)?.adapter = mAdapter
        // An offset of 0 puts the chosen entry at the top of the list.
        mLayoutManager.scrollToPositionWithOffset(position, 0)
        loadPendingTasks()
    }

    @SuppressLint("InflateParams")
    override fun onItemClick(position: Int, view: View, item: Any?) {
        if (view.id == R.id.item_staff_diary_tv_view_post) {
            val postDetailIntent = Intent(activityOrThrow, PostDetailActivity::class.java)
            // For the post link, the item must be a String; it is passed on as the media extra.
            postDetailIntent.putExtra("intent_post_media", item as String)
            startActivity(postDetailIntent)
        } else {
            val builder = AlertDialog.Builder(activityOrThrow)
            val dialogView = LayoutInflater.from(activityOrThrow)
                .inflate(R.layout.dialog_diary_complete_task, null)
            builder.setCancelable(true)
            builder.setView(dialogView)

            val dialog = builder.create()
            dialogView
                .findViewById<CustomCheckbox>(ViewIds.dialog_diary_complete_cb)
                .setOnCheckedChangeListener(InjuryCheckListener(dialogView, 1))
            dialogView
                .findViewById<CustomClickTextView>(ViewIds.dialog_diary_complete_btn_submit)
                .setOnClickListener(CompleteTaskClickListener(this, item, dialogView, position, dialog))
            dialog.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // requestCode is not checked. An empty result, or any denied permission, skips the export.
        if (!grantResults.isNotEmpty()) {
            return
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }
        exportToCalendar()
    }

    class DateComparator : Comparator<DiaryEntity> {

        /**
         * Compares the date values of both start times with compareValues; both entries must have
         * non-null start times.
         */
        override fun compare(o1: DiaryEntity, o2: DiaryEntity): Int {
            val date1 = o1.startDateTime!!.date
            val date2 = o2.startDateTime!!.date
            return compareValues(date1, date2)
        }
    }
}
