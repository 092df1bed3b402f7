/*
 * Lists the developmental summaries of one child whose id arrives as an intent extra, and closes
 * at once if that id is missing. initData sets up the list, the empty-state text and
 * pull-to-refresh, then asks the presenter to load the summaries. The presenter answers through
 * showSummaries, which switches between the empty message and the list. Tapping a row opens the
 * detail screen for that entry. attachView runs before any loading, so the presenter already has
 * this view to report back to.
 */
package au.com.dortelio.ui.developmentalsummary.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.DevelopmentalSummaryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.developmentalsummary.details.DevelopmentalSummaryDetailActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import listener.OnItemClickListener
import app.developmental.DevelopmentalSummaryAdapter
import app.developmental.DevelopmentalSummaryPresenter
import app.developmental.DevelopmentalSummaryView
import kotlinx.android.synthetic.main.activity_developmental_summary.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.market.RefreshListener
import app.ui.RecyclerDivider

class DevelopmentalSummaryActivity : BaseViewModelActivity<DevelopmentalSummaryView, DevelopmentalSummaryPresenter>(),
    DevelopmentalSummaryView, OnItemClickListener {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        dev_summary_recycler_view?.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(1, false)
            addItemDecoration(RecyclerDivider(this@DevelopmentalSummaryActivity, R.drawable.divider_line))
        }

        // orEmpty turns a missing extra into "", so one isEmpty check covers both the absent and
        // the empty id; finish() returns Unit, so returning it stops all of the setup below.
        val childId = intent.getStringExtra("intent_injury_child").orEmpty()
        if (childId.isEmpty()) return finish()
        // Fills the empty-state template with the child's name taken from a second extra.
        dev_summary_tv_empty.text = String.format(
            getString(R.string.there_is_no_dev_summary_just_yet),
            intent.getStringExtra("intent_injury_child_name")
        )
        // The listener gets the same childId, so a pull reloads this child's summaries.
        dev_summary_refresh_layout.setOnRefreshListener(RefreshListener(this, childId, 1))
        presenter.loadSummaries(childId)
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        val entity = item as DevelopmentalSummaryEntity
        val intent = Intent(this, DevelopmentalSummaryDetailActivity::class.java)
        // The tapped entity is passed whole under the key that the detail screen reads.
        intent.putExtra("intent_program_detail", entity)
        startActivity(intent)
    }

    override fun getLayoutResId() = R.layout.activity_developmental_summary

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.developmental_summary)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.visibility = View.INVISIBLE
    }

    override fun getPresenterClass() = DevelopmentalSummaryPresenter::class.java

    override fun showSummaries(entities: MutableList<DevelopmentalSummaryEntity>?) {
        // A null list and an empty list both show the empty message and hide the list.
        if (entities.isNullOrEmpty()) {
            dev_summary_tv_empty.visibility = View.VISIBLE
            dev_summary_recycler_view.visibility = View.GONE
            return
        }

        dev_summary_tv_empty.visibility = View.GONE
        dev_summary_recycler_view.visibility = View.VISIBLE
        // Each call builds a new adapter, which replaces the whole previous list rather than
        // merging into it.
        dev_summary_recycler_view.adapter = DevelopmentalSummaryAdapter(this, entities)

    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
