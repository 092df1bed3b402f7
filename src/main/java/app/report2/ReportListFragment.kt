/*
 * Shows the report list and loads it by the room chosen in roomSpinner, which is filled from the
 * rooms held by the ReportActivity. A pull to refresh, or any filter change, asks the presenter
 * for attendance by that room. The presenter returns the results through showReports, which stops
 * the refresh spinner and sets a new ReportAdapter. Tapping a row sends that report and the
 * entered time back to the presenter.
 */
package app.report2

import android.view.View
import listener.OnItemClickListener
import app.report4.ReportFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import kotlinx.android.synthetic.main.fragment_report.*

class ReportListFragment : ReportFragment<ReportView, ReportPresenter>(), ReportView,
    OnItemClickListener {

    override fun getLayoutId() = R.layout.fragment_report

    override fun initViews() {
        super.initViews()
        attachView(this)
        sytalioTimeLayout.visibility = View.VISIBLE
        report_list_touch_scroll_bar.visibility = View.VISIBLE
        report_list_touch_scroll_bar.setIndicator(AlphabetIndicator(activityOrThrow), true)
        report_list_touch_scroll_bar.h0 = true

        loadRooms(-1, (activityOrThrow as ReportActivity).rooms)

        refreshLayout.setOnRefreshListener {
            // Reloads with whatever room the spinner currently shows, so a pull to refresh repeats
            // the last query.
            onFilterChanged(true)
        }
    }

    override fun getModelClass() = ReportPresenter::class.java

    override fun showReports(list: List<ReportEntity>) {
        refreshLayout.isRefreshing = false
        // The cast needs the presenter to hand over an ArrayList, since any other List type throws
        // ClassCastException here.
        recyclerView.adapter = ReportAdapter(activityOrThrow, this, list as ArrayList<ReportEntity>)
    }

    // The value read from report_list_edt_sytalio is passed as the time for the temperature record
    // of the tapped report.
    override fun onItemClick(atPos: Int, view: View, item: Any?) {
        val entity = item as ReportEntity
        val time = report_list_edt_sytalio.text.toString()
        presenter.updateTemperatureRecord(entity, time)
    }

    override fun hideKeyboard() {
    }

    override fun onFilterChanged(isOnResume: Boolean) {
        val pos = roomSpinner.selectedItemPosition
        refreshLayout.isRefreshing = true
        // Position 0 (DEFAULT_SELECTION) sends "-" as the room id, while any other position
        // indexes rooms directly, so rooms must line up with the spinner entries; for example,
        // position 2 uses rooms[2].
        val roomId = if (pos == DEFAULT_SELECTION) "-" else (rooms[pos] as RoomEntity).id
        presenter.getAttendanceByDate(roomId, "-")
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
