/*
 * Shows one child's medication records as swipeable pages, with toolbar actions and side arrows.
 * initData reads the child id from the launching intent and the centre, user and token from
 * AppPrefs, then builds the child medication request with a MedicationListCallback wrapping the
 * presenter. showMedications, the MedicationView override, either shows an empty message or
 * reverses the list, builds the pager adapter and picks the starting page. updateNavigation reads
 * the current page and mMedications, so it must only run once showMedications has stored the list;
 * it runs after setup and on every pager scroll.
 */
package au.com.dortelio.ui.medicationdetail

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import app.base.BaseFragment
import kotlinx.android.synthetic.main.activity_medication_detail.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.medication.detail.MedicationListCallback
import app.medication.detail.MedicationPagerAdapter
import app.medication.detail.MedicationPresenter
import app.medication.detail.MedicationView
import app.network.DataApiClient
import prefs.AppPrefs
import java.util.Collections
import java.util.Locale

class MedicationDetailActivity :
    BaseViewModelActivity<MedicationView, MedicationPresenter>(),
    MedicationView {

    /**
     * Created in showMedications once a non-empty list arrives; onRightButtonClick depends on it
     * existing.
     */
    lateinit var mAdapter: MedicationPagerAdapter
    /**
     * Holds the records in reversed order from what showMedications received, and its indexes are
     * the pager positions read by updateNavigation.
     */
    lateinit var mMedications: List<MedicationEntity>

    override fun getLayoutResId(): Int {
        // Setting the soft input mode here applies it whenever the layout id is requested, so the
        // window resizes for the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return au.com.dortelio.eikoh.R.layout.activity_medication_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        // Child id passed by the list screen; it is dereferenced with !! in the request below, so
        // the extra must be present.
        val child = intent.getStringExtra("intent_injury_child")

        toolbar_btn_right.setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_send)
        toolbar_btn_left.setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back)
        toolbar_txt_title.setText(au.com.dortelio.eikoh.R.string.medication_records)

        presenter.view?.showLoading()
        // Missing preferences or keys fall back to empty strings, which are still passed to the
        // request.
        val centreId =
            AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""

        DataApiClient().dataApi.getChildMedication(centreId, userId, token, child!!)
            .x(MedicationListCallback(presenter))


        // Keeps two pages on each side of the current one attached, so nearby records are not
        // rebuilt on every swipe.
        medication_detail_viewpager.offscreenPageLimit = 2
        medication_detail_viewpager.setPagingEnabled(true)
        // Navigation is refreshed from onPageScrolled, which fires repeatedly during a drag, so
        // the toolbar and arrows follow currentItem as soon as it changes rather than after the
        // page settles.
        medication_detail_viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateNavigation()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onRightButtonClick() {
        // Uses the pager's current index to pick the fragment, so this only works after
        // showMedications has created mAdapter.
        val fragment = mAdapter.fragments[medication_detail_viewpager.currentItem]
        (fragment as BaseFragment).setTitle(null)
    }

    override fun getPresenterClass(): Class<MedicationPresenter> = MedicationPresenter::class.java

    override fun setButtonsEnabled(enabled: Boolean, previousVisible: Boolean) {
    }

    override fun showMedications(medicationList: List<MedicationEntity>?) {
        // Null and empty lists take the same path: every pager control is hidden and a message
        // naming the child is shown, with an empty name when that extra is missing.
        if (medicationList.isNullOrEmpty()) {
            toolbar_btn_right.visibility = View.INVISIBLE
            toolbar_tv_portfolio.visibility = View.GONE
            view_pager_indicator.visibility = View.GONE
            medication_detail_imv_left.visibility = View.GONE
            medication_detail_viewpager.visibility = View.GONE
            medication_detail_imv_right.visibility = View.GONE
            medication_detail_tv_empty.visibility = View.VISIBLE
            val child = intent.getStringExtra("intent_injury_child_name")
            medication_detail_tv_empty.text =
                    String.format(Locale.US, getString(au.com.dortelio.eikoh.R.string.no_medication_report), child?:"")
        } else {
            // The reversal happens in place on the list object passed in, so the caller's list is
            // reordered too; records A, B, C are shown as C, B, A.
            Collections.reverse(medicationList as ArrayList<MedicationEntity>)
            this.mMedications = medicationList
            medication_detail_tv_empty.visibility = View.GONE
            medication_detail_viewpager.visibility = View.VISIBLE
            mAdapter = MedicationPagerAdapter(supportFragmentManager, this.mMedications)
            medication_detail_viewpager.adapter = mAdapter
            // The default start page is the last one, which is the first record received before
            // reversing; with 5 records and no selected id, i stays 4.
            var i = mMedications.size - 1
            var index = 0
            val selectedId = intent.getStringExtra("intent_injury_id")

            // The loop does not stop on a match, so with duplicate ids the last one wins, and with
            // no match the default page stays; a selected id at reversed position 2 gives i = 2.
            if (!selectedId.isNullOrEmpty()) {
                for (medication in mMedications) {
                    if (medication.id == selectedId) {
                        i = index
                    }
                    index++
                }
            }

            medication_detail_viewpager.currentItem = i
            // updateNavigation is called directly so the toolbar and arrows match the starting
            // page without waiting for a scroll event.
            view_pager_indicator.setViewPager(medication_detail_viewpager)
            updateNavigation()
        }
    }
    // Update the toolbar buttons and the side arrows for the current page
    fun updateNavigation() {
        val index = medication_detail_viewpager.currentItem
        if (mMedications.isNotEmpty()) {
            val medication = mMedications[index]
            // Completed records swap the send button for the portfolio label.
            if (medication.isCompleted) {
                toolbar_btn_right.visibility = View.GONE
                toolbar_tv_portfolio.visibility = View.VISIBLE
            } else {
                toolbar_tv_portfolio.visibility = View.GONE
                // For a record not yet completed, the send button is hidden only when the user
                // type is empty or "parent" (any case) and a parent signature already exists; any
                // other user type always sees it.
                val userType = AppPrefs.preferences?.getString("pref_user_type", "")?:""
                val parentSignature = medication.parentSignature
                if ((userType.isEmpty() || userType.equals("parent", true))
                    && parentSignature != null && parentSignature.isNotEmpty()) {
                    toolbar_btn_right.visibility = View.GONE
                } else {
                    toolbar_btn_right.visibility = View.VISIBLE
                }
            }
        } else {
            toolbar_tv_portfolio.visibility = View.GONE
        }

        if (mMedications.size == 1) {
            // Only one medication record
            medication_detail_imv_left.visibility = View.INVISIBLE
            medication_detail_imv_right.visibility = View.INVISIBLE
            return
        }

        // At each end the arrow on that side is hidden and the arrow on the other side is shown.
        if (index == mMedications.size - 1) {
            medication_detail_imv_right.visibility = View.INVISIBLE
            medication_detail_imv_left.visibility = View.VISIBLE
        } else if (index == 0) {
            medication_detail_imv_left.visibility = View.INVISIBLE
            medication_detail_imv_right.visibility = View.VISIBLE
        } else {
            medication_detail_imv_left.visibility = View.VISIBLE
            medication_detail_imv_right.visibility = View.VISIBLE
        }
    }
}
