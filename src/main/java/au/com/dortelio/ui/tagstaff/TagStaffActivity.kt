/*
 * Shows every staff member from the user API as a selectable list and returns the chosen ones to
 * the caller. initData reads earlier picks from the intent_tag_people extra and hands them, with
 * the presenter, to the callback for the asynchronous getAllStaff request. The staff list reaches
 * showStaff, which sets up the RecyclerView with a StaffAdapter. The check button reads the
 * selection back from that adapter and returns it under the same extra key, so a caller can pass
 * the result straight back in.
 */
package au.com.dortelio.ui.tagstaff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.ui.RecyclerDivider
import app.reflection3.StaffAdapter
import app.reflection3.TagStaffCallback
import app.reflection3.TagStaffPresenter
import app.reflection3.TagStaffView
import kotlinx.android.synthetic.main.activity_tag_staff.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.network.UserApiClient
import prefs.AppPrefs
import java.io.Serializable

class TagStaffActivity : BaseViewModelActivity<TagStaffView, TagStaffPresenter>(), TagStaffView {

  override fun getLayoutResId() = R.layout.activity_tag_staff

  override fun getPresenterClass() = TagStaffPresenter::class.java

  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    attachView(this)
    // A missing extra gives an empty list, so the callback always receives a non-null list.
    val users = intent.getSerializableExtra("intent_tag_people") as List<UserEntity>? ?: arrayListOf()
    presenter.view?.showLoading()
    val client = UserApiClient()
    val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
    val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
    val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
    // Empty strings are sent when preferences are missing. The request runs asynchronously, and
    // its result reaches the presenter through TagStaffCallback.
    client.userApi.getAllStaff(centreId, userId, token).enqueue(TagStaffCallback(presenter, users))
  }

  override fun setupToolbar() {
    super.setupToolbar()
    toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    toolbar_btn_right.setImageResource(R.drawable.ic_action_check)
    toolbar_txt_title.setText(R.string.tag_staff)
  }

  override fun onRightButtonClick() {
    val results = Intent()
    // Tapping check before the staff list arrives finds no adapter and returns RESULT_OK with no
    // extra.
    if (tag_staff_recycler_view.adapter != null) {
      results.putExtra("intent_tag_people", (tag_staff_recycler_view.adapter as StaffAdapter).getSelectedEntities() as Serializable)
    }
    setResult(Activity.RESULT_OK, results)
    finish()
  }

  override fun showStaff(users: List<UserEntity>) {
    tag_staff_recycler_view?.let {
      val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
      it.layoutManager = layoutManager
      it.setHasFixedSize(true)
      it.addItemDecoration(RecyclerDivider(this, R.drawable.divider_line_primary))
    }
    tag_staff_recycler_view.adapter = StaffAdapter(this, users, true)
  }

  override fun hideKeyboardAndFinish() {
    setResult(Activity.RESULT_CANCELED, Intent())
    finish()
  }
}
