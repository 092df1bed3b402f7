/*
 * Shows one child's attendance reports, filtered by a spinner, as both a list and calendar events,
 * and lets the user sign for attendance. `initData` requests the parent's children, and
 * `showUsers` fills the child spinner from them. Changing either spinner, or refreshing, calls
 * `loadPage(0)`. `ReportListCallback` passes results to `showReports`, which replaces the list on
 * a fresh load and appends on a paged one. Scrolling to the end asks for the next 50 reports,
 * using the current list size as the offset. `reports` is shared by the adapter, the calendar and
 * the paging offset. `getSelectedChildId` stays null until `showUsers` has set `mChildAdapter`, so
 * loads before then do nothing.
 */
package au.com.dortelio.ui.childrenattendances

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.syralin.ChildrenAttendancesPresenter
import app.syralin.ChildrenAttendancesView
import app.syralin.ReportListCallback
import app.syralin.SignatureConfirmListener
import app.syralin.SignatureUploadCallback
import app.syralin.UserListCallback
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import app.norrotia.ui.ChildSpinnerAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.activity_children_attendances.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import listener.CollageLoadMoreCallback
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.report.upload.UpcomingDaysAdapter
import app.config.ApiCalls
import app.config.UiUtils

class ChildrenAttendancesActivity : BaseViewModelActivity<ChildrenAttendancesView, ChildrenAttendancesPresenter>(),
    ChildrenAttendancesView, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    CalendarView.OnDateChangeListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_children_attendances
    }

    override fun getPresenterClass(): Class<ChildrenAttendancesPresenter> {
        return ChildrenAttendancesPresenter::class.java
    }

    /**
     * This list is handed to the adapter and read by `updateCalendarEvents`; its size is the
     * offset for the next page.
     */
    var reports = arrayListOf<ReportEntity>()
    /**
     * Set only in `showUsers`; `getSelectedChildId` checks `isInitialized` before using it.
     */
    lateinit var mChildAdapter: ChildSpinnerAdapter
    /**
     * Created only on a non-paged `showReports`. Calling `onSignatureSaved`, or a paged
     * `showReports`, before that throws `UninitializedPropertyAccessException`.
     */
    lateinit var mAdapter: UpcomingDaysAdapter
    val swipeListener = ReportSwipeListener()

    override fun onItemClick(position: Int, view: View, item: Any?) {
        val report = item as ReportEntity
        val id = view.id
        // A tap on the delete button opens a not-attending dialog; any other tap goes to the
        // signing path below.
        if (id == R.id.item_notification_btn_delete) {
            children_attendances_recycler_view.closeOpenedItems()

            val builder = AlertDialog.Builder(this)
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_not_attending, null)
            builder.setCancelable(true)
            builder.setView(view)

            // The title is the popup text on the first line, then the child followed by the
            // attendance date in parentheses.
            val title = "%s\n%s(%s)".format(
                getString(R.string.main_popup_not_attending), report.child, report.attendanceDate
            )
            val btnOK = view.findViewById<CustomClickTextView>(R.id.dialog_non_attendance_btn_ok)
            val tvTitle = view.findViewById<CustomTextView>(R.id.dialog_non_attendance_lb_title)
            val edtComment = view.findViewById<CustomEditText>(R.id.dialog_non_attendance_edt_comment)
            val signatureLayout = view.findViewById<SignatureView>(R.id.dialog_non_attendance_signature_view)

            tvTitle.text = title
            edtComment.setHint(R.string.comments_reason)
            signatureLayout.setHint(R.string.signature)

            val dialog = builder.create()
            // The OK button's listener is given the pad, the comment field, the report and the
            // dialog, so it can act on all of them.
            btnOK.setOnClickListener(SignatureConfirmListener(signatureLayout, this, report, edtComment, dialog))
            dialog.show()
        } else {
            // The tapped row must be a `LinearLayout` that contains the agreement box and the
            // signature pad.
            val llAttend = view as LinearLayout
            val cbDateAgree = llAttend.findViewById<CheckBox>(R.id.item_upcoming_days_cb_agreement)
            val svAttend: SignatureView = llAttend.findViewById(R.id.item_upcoming_days_sv)
            // An unticked agreement returns silently, with no message.
            if (!cbDateAgree.isChecked)
                return
            // A row with an empty pad is refused with a "must sign" message, so upload only goes
            // ahead once it is signed.
            if (svAttend.isSignatureEmpty()) {
                showMessageRes(R.string.must_sign_signature)
                return
            }

            val childId = getSelectedChildId()
            // This returns before `showLoading` when no children are loaded yet, so no spinner is
            // left showing.
            if (childId.isNullOrEmpty())
                return
            showLoading()

            val bmSign: Bitmap = svAttend.signaturePad.signatureBitmap
            // The same bitmap goes to the upload call and to its callback, together with the child
            // id and the report.
            ApiCalls.uploadSignatureBitmap(this, bmSign, SignatureUploadCallback(this, bmSign, childId, report))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        attachView(this)

        children_attendances_refresh_layout.setOnRefreshListener(this)
        children_attendances_recycler_view.addOnScrollListener(swipeListener)
        val spnDaily = children_attendances_spn_filter
        UiUtils.setupSpinner(
            this, spnDaily, R.layout.item_spn_daily, R.array.attendance_history_filter
        )
        UiUtils.setupLinearLayoutManager(this, children_attendances_recycler_view, true,
            true, R.drawable.divider_line)
        children_attendances_calendar_view.setOnDateChangeListener(this)
        children_attendances_spn_filter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Any filter choice reloads from offset 0; the selected position is not passed on.
                loadPage(DEFAULT_FILTER_POSITION)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // This selects the second filter entry. Its listener calls `loadPage`, which returns early
        // until the child spinner has an adapter.
        children_attendances_spn_filter.setSelection(1)

        // Tints the child spinner's background with the primary colour.
        children_attendances_spn_children.background.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP
        )

        children_attendances_spn_children.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Switching child also restarts paging at offset 0.
                loadPage(DEFAULT_FILTER_POSITION)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // Load the children shown in the child spinner
        DataApiClient().dataApi.getChildrenByParent(
            AppPrefs.getPreferences("pref_centre_id", ""),
            AppPrefs.getPreferences("pref_user_id", ""),
            AppPrefs.getPreferences("pref_user_tkn", "")
        ).x(UserListCallback(presenter))
    }

    fun loadPage(start : Int) {
        val childId = getSelectedChildId()
        if (childId.isNullOrEmpty())
            return
        children_attendances_refresh_layout.isRefreshing = true
        // The shown label is mapped to the API type value. A label that matches none of the three
        // is sent as its shown text.
        var type = children_attendances_spn_filter.selectedItem.toString()
        when{
            type == getString(R.string.upcoming_attendance) -> {
                type = "upcoming"
            }
            type == getString(R.string.previous_attendance) -> {
                type = "previous"
            }
            type == getString(R.string.absent_attendance) -> {
                type = "quasadex"
            }
        }
        DataApiClient().dataApi.getChildAttendances(
            AppPrefs.getPreferences("pref_centre_id", ""),
            type,
            childId,
            AppPrefs.getPreferences("pref_user_id", ""),
            AppPrefs.getPreferences("pref_user_tkn", ""),
            start, 50
        ).x(ReportListCallback(presenter, start))
    }

    fun getSelectedChildId(): String? {
        if (::mChildAdapter.isInitialized) {
            val position = children_attendances_spn_children.selectedItemPosition
            // The spinner position indexes straight into the adapter's users. A null users list
            // throws.
            return mChildAdapter.users!![position].id
        }
        return null
    }

    fun updateCalendarEvents() {
        // Dates must look like "2020-01-31"; `Locale.US` keeps parsing independent of the device
        // locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val events = arrayListOf<CalendarEntity>()
        reports.forEach {
            try {
                val e = CalendarEntity()
                // Branch order matters: `isNorroTia` gives type 3 even when the child is
                // attending, a non-attending report gives 2, and all others give 1.
                when {
                    it.isNorroTia -> {
                        e.eventType = 3
                    }
                    !it.isAttending -> {
                        e.eventType = 2
                    }
                    else -> {
                        e.eventType = 1
                    }
                }
                // A null date becomes `""`, whose parse throws, so that report gets no calendar
                // event.
                val date = dateFormat.parse(it.attendanceDate ?: "")
                e.startDate = BaseEntity().DateEntity(date?.time ?: 0L)
                events.add(e)
            } catch (error: Exception) {
            }
        }

        children_attendances_calendar_view.events = events
        children_attendances_calendar_view.updateCalendar()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSignatureSaved(isSuccess: Boolean) {
        hideLoading()
        if (!isSuccess)
            return
        showMessageRes(R.string.your_signature_recorded)
        // The whole list is redrawn so the signed row shows its new state.
        mAdapter.notifyDataSetChanged()
    }

    override fun onMonthChanged(month: Int, year: Int) {
        // A month change only redraws the current events; no new data is fetched.
        children_attendances_calendar_view.updateCalendar()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showReports(data: List<ReportEntity>?, isPage: Boolean) {
        // The refresh indicator stops even when the result is null.
        children_attendances_refresh_layout.isRefreshing = false
        if (data == null)
            return

        // A paged result is appended, and the calendar is rebuilt from the whole list.
        if (isPage){
            reports.addAll(data)
            updateCalendarEvents()
            mAdapter.notifyDataSetChanged()
        }
        else {
            if (children_attendances_spn_filter.selectedItem.toString() == getString(R.string.upcoming_attendance)) {
                // Swipe mode 3 is set only under the upcoming filter; every other filter gets 0.
                children_attendances_recycler_view.setSwipeMode(3)
            } else {
                children_attendances_recycler_view.setSwipeMode(0)
            }
            // The result must be an `ArrayList`; any other `List` type throws
            // `ClassCastException`.
            reports = data as ArrayList<ReportEntity>
            mAdapter = UpcomingDaysAdapter(
                this, children_attendances_spn_filter.selectedItem.toString(), reports
            )
            updateCalendarEvents()
            children_attendances_recycler_view.adapter = mAdapter
        }
    }

    override fun showUsers(data: List<UserEntity>?) {
        // A null or empty result leaves the child spinner unchanged, so no reports are loaded.
        if (data.isNullOrEmpty())
            return

        mChildAdapter = ChildSpinnerAdapter(this, data)
        children_attendances_spn_children.adapter = mChildAdapter
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.children_attendances)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_tab_calendar)
    }

    // Shows or hides the calendar
    override fun onRightButtonClick() {
        // Toggles the calendar between visible and gone.
        children_attendances_calendar_view.visibility =
            if (children_attendances_calendar_view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    override fun onRefresh() {
        loadPage(DEFAULT_FILTER_POSITION)
    }

    companion object {
        /**
         * Used as the start offset, so refreshes and spinner changes always load from the first
         * report.
         */
        private const val DEFAULT_FILTER_POSITION = 0
    }

    inner class ReportSwipeListener : CollageLoadMoreCallback() {
        override fun onLoadMore() {
            // For example, with 50 reports already shown, the next request asks for reports
            // starting at offset 50.
            loadPage(reports.size)
        }

        override fun onScrollStarted() {}

        override fun onScrollStopped() {}

        override fun onScrollEnded() {}

    }
}
