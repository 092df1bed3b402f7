/*
 * Lists the centre's medication records page by page, filtered by statusFilter, and opens the
 * detail screen for a tapped record. loadMedications builds the centre medication request from
 * AppPrefs values, the filter and the current offset, handing a MedicationCallback with the
 * presenter and the paging flag. showMedications, the MedicationView override, either appends to
 * the list or replaces it, and advances offset. initData starts a fresh load, and the scroll
 * listener starts a paged one.
 */
package au.com.dortelio.ui.medicationlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.ui.RecyclerDivider
import kotlinx.android.synthetic.main.activity_medication_list.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import listener.CollageLoadMoreCallback
import listener.OnItemClickListener
import medication.MedicationAdapter
import medication.MedicationCallback
import medication.MedicationPresenter
import medication.MedicationRefreshListener
import medication.MedicationView
import app.listener.MenuClickListener2
import app.network.DataApiClient
import prefs.AppPrefs

class MedicationListActivity : BaseViewModelActivity<MedicationView, MedicationPresenter>(),
        MedicationView,
        OnItemClickListener {


    /**
     * Backing list for the adapter; replaced by the received list on a fresh load and extended in
     * place when paging.
     */
    var medications = arrayListOf<MedicationEntity>()
    var adapter: MedicationAdapter? = null
    /**
     * Number of records received since the last fresh load, sent as the start position of the next
     * page.
     */
    var offset = PAGE_START
    @JvmField
    var statusFilter = "Incomplete"

    override fun getLayoutResId(): Int = au.com.dortelio.eikoh.R.layout.activity_medication_list

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back)
        toolbar_btn_right.visibility = View.INVISIBLE
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        offset = 0
        attachView(this)
        val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        medication_list_rv?.setHasFixedSize(true)
        medication_list_rv?.layoutManager = layoutManager
        medication_list_rv?.addItemDecoration(
                RecyclerDivider(
                        this,
                        au.com.dortelio.eikoh.R.drawable.divider_line_primary
                )
        )
        // Setup pull to refresh
        medication_list_srl.setOnRefreshListener(MedicationRefreshListener(0, this))
        // Only onLoadMore does anything; it requests the next page with paging on.
        medication_list_rv.addOnScrollListener(object : CollageLoadMoreCallback() {
            override fun onScrollStarted() {}

            override fun onLoadMore() {
                loadMedications(true)
            }

            override fun onScrollStopped() {}
            override fun onScrollEnded() {}
        })

        medication_list_ll_filter.setOnClickListener(MenuClickListener2(this, 3))

        loadMedications(false)
    }

    fun loadMedications(paging: Boolean) {
        medication_list_srl.isRefreshing = true
        // A fresh load clears the list and rewinds offset before the request, so the first page
        // starts at 0.
        if (!paging) {
            medications.clear()
            offset = 0
        }
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // Pages hold 20 records starting at offset; the paging flag is passed to
        // MedicationCallback alongside the presenter.
        DataApiClient().dataApi.getCentreMedication(
                centreId,
                userId,
                token,
                statusFilter,
                offset,
                20
        ).x(MedicationCallback(presenter, paging))
    }

    override fun getPresenterClass(): Class<MedicationPresenter> = MedicationPresenter::class.java

    override fun onItemClick(position: Int, view: View, data: Any?) {
        val medication = data as MedicationEntity
        val intent = Intent(this, MedicationDetailActivity::class.java)
        // Extras use the keys MedicationDetailActivity reads: the child id for its request, the
        // name for its empty message and the record id for choosing the starting page.
        intent.putExtra("intent_injury_child", medication.childId)
        intent.putExtra("intent_injury_child_name", medication.child)
        intent.putExtra("intent_injury_id", medication.id)
        startActivity(intent)
    }

    override fun showMedications(medicationList: List<MedicationEntity>?, loadMore: Boolean) {
        if (!medicationList.isNullOrEmpty()) {
            // offset advances by what arrived: a first page of 20 sets it to 20, and a following
            // page of 7 moves it to 27.
            offset += medicationList.size
            medication_list_srl.isRefreshing = false
            if (loadMore) {
                // Paging appends to the existing list and passes it back to the current adapter,
                // if one exists.
                medications.addAll(medicationList)
                adapter?.setItems(medications)
                adapter?.g()
            } else {
                // A fresh result replaces the list object outright, and a new adapter is built
                // around it.
                medications = medicationList as ArrayList<MedicationEntity>
                adapter = MedicationAdapter(this, medications)
                medication_list_rv.adapter = adapter
            }
        } else {
            // A null or empty result only stops the refresh indicator; offset stays unchanged.
            medication_list_srl.isRefreshing = false
        }
    }

    companion object {
        const val PAGE_START = 0
    }
}
