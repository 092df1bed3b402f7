/*
 * Shows a child's incident reports in a list that can be filtered by whether a parent has signed
 * each one. initData reads the child and parent ids from the launching intent, wires up the list,
 * the filter spinner and pull-to-refresh, then asks the presenter to load injuries. The presenter
 * answers through showInjuries, which caches the full list and builds a fresh adapter. Spinner
 * changes then filter that cached list without reloading, and an OK result from the detail screen
 * triggers a reload.
 */
package au.com.dortelio.ui.parentincidentreports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity
import app.config.UiUtils
import app.injury.InjuryAdapter
import app.injury.InjuryPresenter
import app.injury.InjuryView
import kotlinx.android.synthetic.main.activity_parent_incident_reports.*
import listener.OnItemClickListener
import app.listing.ActivityRefreshListener

class ParentIncidentReportsActivity : BaseViewModelActivity<InjuryView, InjuryPresenter>(),
    InjuryView, OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Exposed to Java as a plain field rather than through a getter and setter, so code outside
     * the class can read or replace the child id that the presenter loads for.
     */
    @JvmField
    var childId: String? = null
    private var parentId: String? = null
    /**
     * Full unfiltered result of the last load; every spinner filter starts from this list, so
     * switching between positions never loses items.
     */
    private var injuries: List<InjuryEntity>? = null
    private var adapter: InjuryAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_parent_incident_reports
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        // A missing or empty child id leaves nothing to load, so the screen closes before any view
        // is set up or the presenter is called.
        childId = intent.getStringExtra("intent_injury_child")
        parentId = intent.getStringExtra("intent_injury_parent_id")
        if (childId.isNullOrEmpty()) {
            finish()
            return
        }

        UiUtils.setupLinearLayoutManager(
            this,
            parent_incident_reports_rv,
            true,
            true,
            R.drawable.divider_line_primary
        )
        var strings = R.array.parentIncidentReportType
        UiUtils.setupSpinner(this, parent_incident_reports_status_spn,
            R.layout.item_spn_reflection, strings
        )
        parent_incident_reports_srl.setOnRefreshListener(ActivityRefreshListener(this, 1))
        parent_incident_reports_status_spn.onItemSelectedListener = this
        presenter.loadInjuries(childId)
    }

    override fun getPresenterClass(): Class<InjuryPresenter> {
        return InjuryPresenter::class.java
    }

    override fun showInjuries(injuries: List<InjuryEntity>?) {
        this.injuries = injuries
        // Null and empty results are treated alike: the list area is hidden and the empty message
        // is shown, while any existing adapter is left untouched.
        if (injuries.isNullOrEmpty()) {
            parent_incident_reports_srl.visibility = View.GONE
            parent_incident_reports_tv_empty.visibility = View.VISIBLE
        } else {
            parent_incident_reports_srl.visibility = View.VISIBLE
            parent_incident_reports_tv_empty.visibility = View.GONE
            // Each non-empty result gets a new adapter, so later filtering in onItemSelected works
            // on the adapter for the latest load.
            adapter = InjuryAdapter(this, this, injuries)
            parent_incident_reports_rv.adapter = adapter
            // Puts the spinner back on its first position, which onItemSelected treats as showing
            // every report.
            parent_incident_reports_status_spn.setSelection(DEFAULT_FILTER)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()

        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.visibility = View.GONE
        toolbar_txt_title.text = this.getString(R.string.injury_reports)
    }

    override fun onItemClick(pos: Int, view: View, item: Any?) {
        // The cast assumes the adapter only passes InjuryEntity items; any other type throws
        // ClassCastException.
        val injury = item as InjuryEntity
        val intent = Intent(this, InjuryDetailActivity::class.java)
        intent.putExtra("intent_injury_parent_id", parentId)
        intent.putExtra("intent_injury_detail", injury)
        // Request code 1 is the value onActivityResult matches to reload the list after the detail
        // screen finishes.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Reloads only on RESULT_OK; a cancelled detail screen keeps the current list
                    // and filter.
                    presenter.loadInjuries(childId)
                }
            }
        }
    }

    // Position 1 shows reports signed by the parent, position 2 the unsigned ones, anything else shows all
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // filter builds a new list and leaves injuries intact; for example, with three reports of
        // which one is signed, position 1 shows one item and position 2 shows two.
        val filterList = when {
            position == 1 -> injuries?.filter {
                !it.parentSignature.isNullOrEmpty()
            }

            position == 2 -> injuries?.filter {
                it.parentSignature.isNullOrEmpty()
            }

            else -> injuries
        }
        // There is no adapter before the first non-empty load, so selections made before then
        // change nothing.
        adapter?.run {
            setItems(filterList)
            notifyDataSetChanged()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    companion object {
        const val DEFAULT_FILTER = 0
    }
}
