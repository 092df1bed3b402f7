/*
 * Shows a child's attendance reports in a list and a calendar, and lets the user sign for a day or
 * mark the child as not attending. A spinner filter, a pull-to-refresh gesture or scrolling to the
 * end calls loadReports, which sends a paged request whose callback ends in showReports. The
 * shared reports list drives three things: the adapter, the calendar events built by
 * populateCalendar, and the offset for the next load-more. A signature upload opens with
 * showLoading, and onSignatureSaved closes it.
 */
package au.com.dortelio.ui.childupcomingdays

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.DataApiClient
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CalendarView
import au.com.dortelio.ui.view.SignatureView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.synthetic.main.activity_upcoming_days.*
import kotlinx.android.synthetic.main.dialog_not_attending.view.*
import listener.CollageLoadMoreCallback
import listener.OnItemClickListener
import prefs.AppPrefs
import app.report.upload.ReportsCallback
import app.report.upload.SignatureSubmitListener
import app.report.upload.SignatureUploadAction
import app.report.upload.UpcomingDaysAdapter
import app.report.upload.UpcomingDaysPresenter
import app.report.upload.UpcomingDaysView
import app.config.ApiCalls
import app.config.UiUtils

class UpcomingDaysActivity : BaseViewModelActivity<UpcomingDaysView, UpcomingDaysPresenter>(),
    UpcomingDaysView, OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, CalendarView.OnDateChangeListener {

    companion object {
        /**
         * A filter change and a refresh both restart from this offset, so the list is replaced
         * instead of extended.
         */
        const val DEFAULT_PAGE = 0
    }

    lateinit var childId: String
    lateinit var adapter: UpcomingDaysAdapter
    /**
     * The field is replaced on every first-page result and appended to on load-more, so its size
     * is always the number of rows loaded so far.
     */
    var reports: ArrayList<ReportEntity> = arrayListOf()

    val loadMoreCallback = object : CollageLoadMoreCallback() {

        override fun onScrollStarted() {

        }

        override fun onScrollStopped() {

        }

        override fun onLoadMore() {
            // The current row count is passed as the page argument: after a first load of 50 rows,
            // the next request asks for offset 50.
            loadReports(reports.size)
        }

        override fun onScrollEnded() {

        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_upcoming_days
    }

    override fun getPresenterClass(): Class<UpcomingDaysPresenter> {
        return UpcomingDaysPresenter::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // Without the child extra the method returns before any listener is attached, so nothing
        // is ever loaded.
        childId = intent.getStringExtra("intent_injury_child") ?: return

        upcoming_days_refresh_layout.setOnRefreshListener(this)
        upcoming_days_recycler_view.addOnScrollListener(loadMoreCallback)
        UiUtils.setupSpinner(
            this,
            upcoming_days_spn_filter,
            R.layout.item_spn_language_drop_down,
            R.array.attendance_history_filter
        )
        UiUtils.setupLinearLayoutManager(
            this,
            upcoming_days_recycler_view,
            true,
            true,
            R.drawable.divider_line
        )
        upcoming_days_calendar_view.setOnDateChangeListener(this)
        upcoming_days_spn_filter.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?,
                position: Int, id: Long
            ) {
                loadReports(page = DEFAULT_PAGE)
            }
        }
        // Selecting the second filter entry fires the spinner's item-selected callback, and that
        // callback performs the first load.
        upcoming_days_spn_filter.setSelection(1)
    }

    override fun onRefresh() {
        loadReports(page = DEFAULT_PAGE)
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        // Every item passed in must be a ReportEntity, or this cast throws.
        val entityReport = item as ReportEntity
        when (view.id) {
            R.id.item_notification_btn_delete -> {
                upcoming_days_recycler_view.closeOpenedItems()
                val dialogBuilder = AlertDialog.Builder(this)
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_not_attending, null)
                dialogBuilder.setCancelable(true)
                dialogBuilder.setView(view)
                // The title puts the not-attending prompt on one line and "child(date)" on the
                // next.
                val title = String.format(
                    "%s\n%s(%s)",
                    getString(R.string.main_popup_not_attending),
                    entityReport.child, entityReport.attendanceDate
                )
                val dialogBtnOk = view.dialog_non_attendance_btn_ok
                val dialogLbTitle = view.dialog_non_attendance_lb_title
                val dialogCommentEditText = view.dialog_non_attendance_edt_comment
                val dialogSignature = view.dialog_non_attendance_signature_view
                dialogLbTitle.text = title
                dialogCommentEditText.setHint(R.string.comments_reason)
                dialogSignature.setHint(R.string.signature)
                val alertDialog = dialogBuilder.create()
                dialogBtnOk.setOnClickListener(
                    SignatureSubmitListener(
                        dialogSignature, this, entityReport, dialogCommentEditText,
                        alertDialog
                    )
                )
                alertDialog.show()
            }
            else -> {
                val itemUpcomingDaysLayout = view as LinearLayout
                val cbAgreement =
                    itemUpcomingDaysLayout.findViewById<CheckBox>(R.id.item_upcoming_days_cb_agreement)
                val signatureView: SignatureView =
                    itemUpcomingDaysLayout.findViewById(R.id.item_upcoming_days_sv)
                // If the agreement box is unchecked, the click does nothing and shows no message.
                if (!cbAgreement.isChecked) return
                if (signatureView.isSignatureEmpty()) {
                    showMessageRes(R.string.must_sign_signature)
                    return
                }
                // The loading indicator stays up until onSignatureSaved hides it after the upload.
                showLoading()
                val bitmap = signatureView.signaturePad.signatureBitmap
                ApiCalls.uploadSignatureBitmap(
                    this, bitmap,
                    SignatureUploadAction(this, bitmap, entityReport)
                )
            }
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val intent = intent
        var title = intent.getStringExtra("intent_injury_child_name") ?: ""
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_tablet, null)
        // The tablet check inflates layout_tablet and looks for its own id, which is found only
        // when the resource set in use defines it.
        val isTablet = view.findViewById<View>(R.id.layout_tablet) != null
        // On tablets the title becomes the attendance history label and the child name joined by "
        // - "; elsewhere it is only the name, or empty if no name was passed.
        if (isTablet) title = String.format(
            "%s - %s",
            getString(R.string.attendance_history), title
        )
        toolbar_txt_title.text = title
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_tab_calendar)
    }

    override fun onRightButtonClick() {
        // Each press toggles the calendar between visible and gone.
        val vis = upcoming_days_calendar_view.visibility
        upcoming_days_calendar_view.visibility =
            if (vis == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun loadReports(page: Int) {
        upcoming_days_refresh_layout.isRefreshing = true
        // The spinner shows translated labels, and the API expects fixed keys, so the three known
        // labels are mapped to those keys and any other label is sent unchanged.
        var filter = upcoming_days_spn_filter.selectedItem.toString()
        filter =
            when (filter) {
                getString(R.string.upcoming_attendance) -> "upcoming"
                getString(R.string.previous_attendance) -> "previous"
                getString(R.string.absent_attendance) -> "quasadex"
                else -> filter
            }
        // Inside apply, this is the presenter, so ReportsCallback gets the presenter and not the
        // activity.
        getPresenter().apply {
            DataApiClient().dataApi
                .getChildAttendances(
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    filter,
                    childId,
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                    page,
                    50
                )
                .enqueue(ReportsCallback(this, page))
        }
    }

    fun populateCalendar() {
        val cals: MutableList<CalendarEntity> = mutableListOf()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Any report whose date is missing or does not parse as yyyy-MM-dd throws inside the try
        // and is left out of the calendar.
        reports.forEach {
            try {
                val calendarEntity = CalendarEntity()
                // 3 = casual booking, 2 = absent, 1 = attending
                calendarEntity.eventType = if (it.isNorroTia)
                    3 else (
                        if (!it.isAttending)
                            2 else 1
                        )
                val attDate = dateFormat.parse(it.attendanceDate ?: "")
                calendarEntity.startDate =
                    BaseEntity().DateEntity((if (attDate != null) attDate.time else 0))
                cals.add(calendarEntity)
            } catch (ignored: Exception) {
            }
        }
        // The calendar events are rebuilt from every loaded report on each call, not only from the
        // newest page.
        upcoming_days_calendar_view.events = cals
        upcoming_days_calendar_view.updateCalendar()
    }

    override fun showReports(reports: List<ReportEntity?>?, isLoadMore: Boolean) {
        // The refresh spinner stops even when the result is null.
        upcoming_days_refresh_layout.isRefreshing = false
        if (reports == null) return
        if (isLoadMore) {
            // Load-more reuses the adapter from an earlier first-page result, so a first-page
            // result must arrive before any load-more.
            this.reports.addAll(reports as Collection<ReportEntity>)
            populateCalendar()
            adapter.notifyDataSetChanged()
        } else {
            // Swiping is enabled only for the upcoming filter
            upcoming_days_recycler_view.setSwipeMode(
                if (upcoming_days_spn_filter.selectedItem.toString() == getString(
                        R.string.upcoming_attendance
                    )
                )
                    3 else 0
            )
            // The incoming list itself becomes the shared reports list, and the new adapter is
            // built on it. Later load-mores append to this same list.
            @Suppress("UNCHECKED_CAST")
            this.reports = reports as ArrayList<ReportEntity>
            // The adapter is rebuilt with the current filter label, so rows can be drawn to match
            // the filter that produced them.
            adapter = UpcomingDaysAdapter(
                this, upcoming_days_spn_filter.selectedItem.toString(),
                this.reports
            )
            populateCalendar()
            upcoming_days_recycler_view.adapter = adapter
        }
    }

    override fun onSignatureSaved(isSaved: Boolean) {
        hideLoading()
        if (isSaved) {
            showMessageRes(R.string.your_signature_recorded)
            // A successful save only redraws the rows; no reports are fetched again.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onMonthChanged(month: Int, year: Int) {
        // A month change only redraws with the events already loaded. No request is sent.
        upcoming_days_calendar_view.updateCalendar()
    }
}
