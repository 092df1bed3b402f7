/*
 * Lists incident reports for the centre and user saved in AppPrefs, filtered by the `status`
 * field, and opens the report screen to add or edit one. `initData` attaches the view, sets up the
 * list and swipe refresh, then calls `load`. `load` asks the API for the reports and passes the
 * presenter to `InjuryListCallback`. `showInjuries` stops the refresh spinner and swaps in a new
 * adapter. A report screen started with request code 1 that returns `RESULT_OK` triggers another
 * `load`.
 */
package au.com.dortelio.ui.injurylist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.network.DataApiClient
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.injuryreport.InjuryReportActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import bm.d_2
import app.config.InjuryDetailCallback
import app.checklist.FilterClickListener
import app.ui.RecyclerDivider
import app.incident.IncidentView
import app.incident.InjuryListAdapter
import app.incident.InjuryListCallback
import app.incident.InjuryPresenter
import jm.a_2
import kotlinx.android.synthetic.main.activity_incident_list.*
import listener.OnItemClickListener
import app.board.ui.ResultConsumer
import rl.b_2
import prefs.AppPrefs
import yl.e_2

class IncidentListActivity : BaseViewModelActivity<IncidentView, InjuryPresenter>(),
    IncidentView, OnItemClickListener {

    /**
     * Sent as the last argument of `getCentreIncidentReports` on every `load`, so a new value only
     * shows after the next load.
     */
    var status: String = "unsigned"

    override fun onItemClick(position: Int, view: View, item: Any?) {
        // Throws if the clicked item is null or is not an `InjuryEntity`.
        val entity = item as InjuryEntity
        if (view.id == R.id.item_injury_btn_edit) {
            val intent = Intent(this, InjuryReportActivity::class.java)
            // The entity id goes under "intent_injury_edit". Request code 1 makes
            // `onActivityResult` reload the list when the edit returns `RESULT_OK`.
            intent.putExtra("intent_injury_edit", entity.id)
            startActivityForResult(intent, 1)
        } else {
            val injuryId = entity.id
            // Any other view in the row fetches that report's details. The loading indicator is
            // shown before the request is sent.
            showLoading()
            val apiClient = DataApiClient()
            // A missing preference or unset preferences object becomes "", so the request is
            // always built with non-null strings.
            val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
            val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            val request = apiClient.rxDataApi.getInjuryReport(centreId, userId, token, injuryId).c(a_2.a)
            d_2(request, b_2.a()).a(e_2(InjuryDetailCallback(this, this), ResultConsumer(5, this)))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view is attached before `load` runs, so the presenter given to `InjuryListCallback`
        // already has this activity as its view.
        attachView(this)
        val layoutManager = LinearLayoutManagerWrapper(1, false)
        incident_list_rv?.let {
            it.setHasFixedSize(true)
            it.layoutManager = layoutManager
            it.addItemDecoration(RecyclerDivider(this, R.drawable.divider_line_primary))
        }
        incident_list_rv.setSwipeMode(1)
        // A pull-to-refresh runs the same `load` as the first open, with the current `status`.
        incident_list_srl.setOnRefreshListener { load() }
        incident_list_ll_filter.setOnClickListener(FilterClickListener(4, this))
        load()
    }

    fun load() {
        // The spinner is set here and cleared only in `showInjuries`.
        incident_list_srl.isRefreshing = true
        val presenter = getPresenter()
        val apiClient = DataApiClient()
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        apiClient.dataApi.getCentreIncidentReports(centreId, userId, token, status).x(InjuryListCallback(presenter))
    }

    override fun showInjuries(injuries: List<InjuryEntity>?) {
        incident_list_srl.isRefreshing = false
        // On a null or empty result the list is cleared, so no old rows remain visible.
        if (injuries.isNullOrEmpty()) {
            incident_list_rv.adapter = InjuryListAdapter(this, emptyList<InjuryEntity>())
            return
        }
        // `injuries` is non-null and non-empty here. Each result gets a new adapter instead of an
        // update to the old one.
        incident_list_rv.adapter = InjuryListAdapter(this, injuries)
    }

    override fun getLayoutResId(): Int = R.layout.activity_incident_list

    override fun onRightButtonClick() {
        // Opens a blank report with no edit extra. It shares request code 1 with editing, so a
        // saved new report also reloads the list.
        startActivityForResult(Intent(this, InjuryReportActivity::class.java), 1)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_add)
    }

    override fun getPresenterClass(): Class<InjuryPresenter> = InjuryPresenter::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the current list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            load()
        }
    }
}
