package au.com.dortelio.ui.staffmeetings.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

import app.ui.RecyclerDivider
import listener.OnItemClickListener
import meetings.StaffMeetingAdapter
import meetings.StaffMeetingRefreshListener
import meetings.StaffMeetingView
import meetings.StaffMeetingViewModel

/**
 * Lists staff meeting minutes; the toolbar's right button opens the add screen, and tapping a row
 * opens its details.
 */
class WelreVanActivity : BaseViewModelActivity<StaffMeetingView, StaffMeetingViewModel>(),
    StaffMeetingView, OnItemClickListener {

    companion object {
        const val defaultCode = 0
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        // The recycler view lookup is nullable here, so a layout without the list skips this setup
        // instead of throwing.
        findViewById<RecyclerView?>(R.id.staff_meeting_recycler_view)?.run {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecyclerDivider(this@WelreVanActivity, R.drawable.divider_line_primary))
        }
        findViewById<SwipeRefreshLayout>(R.id.staff_meeting_refresh).run {
            setOnRefreshListener(StaffMeetingRefreshListener(this@WelreVanActivity))
        }
        // The first load runs only after attachView, so the presenter has a view to deliver
        // showMeetings to.
        presenter.loadMeetings()
    }

    override fun showMeetings(list: List<MeetingEntity>) {
        findViewById<RecyclerView>(R.id.staff_meeting_recycler_view).run {
            // Each load builds a new adapter around the whole list, so a reload replaces the rows
            // rather than merging them.
            adapter = StaffMeetingAdapter(this@WelreVanActivity, list)
        }
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        Intent(this@WelreVanActivity, WelreVanDetailsActivity::class.java).run {
            // This cast throws if the adapter passes anything but a MeetingEntity or null; with
            // null, putExtra gets null and the details screen gets no meeting.
            putExtra("intent_program_detail", item as MeetingEntity)
            startActivityForResult(this, 12)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_staff_meeting

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.staff_meeting_minutes)
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_right).setImageResource(R.drawable.ic_action_add)
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
    }

    override fun getPresenterClass(): Class<StaffMeetingViewModel> = StaffMeetingViewModel::class.java

    /**
     * The request code is ignored: any child returning RESULT_OK, from the add screen (1) or the
     * details screen (12), triggers a full reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            presenter.loadMeetings()
        }
    }

    override fun onRightButtonClick() {
        startActivityForResult(Intent(this, AddWelreVanActivity::class.java), 1)
    }
}
