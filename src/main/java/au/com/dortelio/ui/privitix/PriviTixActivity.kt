/*
 * Lets the user pick people to tag from a searchable list and returns the picks to the calling
 * screen. initData sets up the list, a debounced search box and a filter popup, then asks the
 * presenter to load the focus group. showFocusGroupUsers starts an asynchronous child-tag request
 * and passes the previously chosen users to the presenter; showUsers and showTags receive the
 * resulting lists. The intent_media_from_upload flag chooses between the shared SelectionCache and
 * an intent extra, both when reading earlier picks and when returning new ones, so the two paths
 * must stay in step.
 */
package au.com.dortelio.ui.privitix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import app.clicks.ClickRouter
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import app.config.ReportFetchCallback
import utils.SelectionCache
import app.ui.RecyclerDivider
import kotlinx.android.synthetic.main.activity_tag_people.*
import app.network.DataApiClient
import prefs.AppPrefs
import search.SearchCallback
import app.privitix.PeopleAdapter
import app.privitix.RoomListBuilder
import app.privitix.PriviTixPresenter
import app.privitix.PriviTixView
import app.privitix.TagsCallback
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

class PriviTixActivity : BaseViewModelActivity<PriviTixView, PriviTixPresenter>(),
    PriviTixView {
  lateinit var mFilterPopup: PopupWindow
  lateinit var mAdapter: PeopleAdapter
  @JvmField var taggedUsers: List<UserEntity>? = null
  @JvmField var users: List<UserEntity>? = null
  @JvmField var mTags: List<ReportEntity>? = null
  @JvmField var mRooms: List<RoomEntity>? = null
  @JvmField var filterMonday = false
  @JvmField var filterTuesday = false
  @JvmField var filterWednesday = false
  @JvmField var filterThursday = false
  /**
   * Holds the pending debounce timer; each keystroke cancels it and replaces it with a new one, so
   * only the last one fires.
   */
  private var searchTimer: Timer? = null
  @JvmField var filterFriday = false

  override fun getLayoutResId(): Int {
    // Sets the screen name as a side effect whenever the layout id is requested.
    mScreenName = "PriviTixActivity"
    return R.layout.activity_tag_people
  }

  override fun getPresenterClass() = PriviTixPresenter::class.java

  override fun initData(savedInstanceState: Bundle?) {
    super.initData(savedInstanceState)
    attachView(this)
    showLoading()

    tag_people_recycler_view?.let {
      val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
      it.layoutManager = layoutManager
      it.setHasFixedSize(true)
      it.addItemDecoration(RecyclerDivider(this, R.drawable.divider_line))
    }

    // The injury flag is read once here and passed to the adapter for the rest of the activity's
    // life.
    val isFromInjury = intent.getBooleanExtra("intent_is_from_injury", false)
    mAdapter = PeopleAdapter(this, isFromInjury)
    tag_people_recycler_view.adapter = mAdapter

    tag_people_ll_filter.setOnClickListener(ClickRouter(5, this))
    tag_people_search_view.setCallback(object : SearchCallback {
      override fun onSearchTextChanged(filter: String) {
        // Debounce typing so the list is filtered only after input pauses
        searchTimer?.cancel()
        searchTimer = Timer()
        searchTimer?.schedule(object : TimerTask() {
          override fun run() {
            // A TimerTask runs on the Timer's own thread, so the filter call is posted to the main
            // thread, where the adapter and its views live. For example, typing three letters
            // within 600 ms filters once, 600 ms after the third letter.
            Handler(Looper.getMainLooper()).post { mAdapter.filter.filter(filter) }
          }
        }, 600)
      }

      override fun onSearchCleared() {
        mAdapter.filter.filter(null)
      }

      override fun onSearchSubmit(query: String?) {
        val act = this@PriviTixActivity
        val currentFocus = act.currentFocus
        // The keyboard is hidden through the focused view's window token, so nothing is done when
        // no view has focus.
        if (currentFocus != null) {
          val inputManager = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          inputManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
      }
    })

    mFilterPopup = PopupWindow(this)
    val contentView = LayoutInflater.from(this)
        .inflate(R.layout.dialog_tag_child_filter, tag_people_ll_filter, false)
    mFilterPopup.contentView = contentView
    mFilterPopup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    mFilterPopup.elevation = 10f
    mFilterPopup.isFocusable = true
    // With a background set, being focusable and outside-touchable lets a tap outside close the
    // popup.
    mFilterPopup.isOutsideTouchable = true

    // Loading starts last, once the adapter and popup exist.
    presenter.loadFocusGroup()
  }

  override fun setupToolbar() {
    super.setupToolbar()
    toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
    toolbar_btn_right.setImageResource(R.drawable.ic_action_check)
  }

  override fun onRightButtonClick() {
    val isFromMedia = intent.getBooleanExtra("intent_media_from_upload", false)
    val results = Intent()

    if (isFromMedia) {
      // The returned Intent carries no extras on this path, and the caller reads the picks from
      // SelectionCache. The cast needs getCheckedEntities to return an ArrayList.
      SelectionCache.taggedUsers = mAdapter.getCheckedEntities() as ArrayList<UserEntity>
    } else {
      results.putExtra("intent_tag_people", mAdapter.getCheckedEntities() as Serializable)
    }
    setResult(Activity.RESULT_OK, results)
    finish()
  }

  override fun showFocusGroupUsers(users: List<UserEntity>) {
    taggedUsers = users

    val listener = TagsCallback(presenter, this)
    val client = DataApiClient()
    val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
    val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
    val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
    // Missing preferences become empty strings.
    val callResponse = client.dataApi.getChildTags(centreId, userId, token)
    // The tag result arrives later through ReportFetchCallback, independently of the user load
    // below, so neither order can be assumed.
    callResponse.enqueue(ReportFetchCallback(this, listener))

    // Pre-selected users come from the same source that onRightButtonClick writes to, so a
    // selection can be reopened and edited.
    var newUsers = if (intent.getBooleanExtra("intent_media_from_upload",
            false)) SelectionCache.taggedUsers
    else intent.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>?

    presenter.loadUsers(newUsers)
  }

  override fun showUsers(users: List<UserEntity>) {
    // RoomListBuilder runs on a new thread, off the main thread, and is given this activity.
    Thread(RoomListBuilder(users, this)).start()
  }

  override fun showTags(tags: List<ReportEntity>) {
    // Every tag starts selected before it is stored.
    tags.forEach { tag -> tag.isChecked = true }
    mTags = tags
  }

  override fun hideKeyboardAndFinish() {
    // Cancelling returns an empty Intent, so the caller gets no selection.
    setResult(Activity.RESULT_CANCELED, Intent())
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops a pending search so that no filter is posted after the activity is destroyed.
    searchTimer?.cancel()
  }

  companion object {
    // Disabling the day filter also resets every day to checked
    fun setChildFilterEnabled(
      popupLayout: View,
      isEnabled: Boolean
    ) {
      // Each of the five day boxes is looked up by id on every call. Enabling them leaves their
      // checked state as it was.
      popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_mon).isEnabled = isEnabled
      popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_tue).isEnabled = isEnabled
      popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_wed).isEnabled = isEnabled
      popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_thu).isEnabled = isEnabled
      popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_fri).isEnabled = isEnabled

      if (!isEnabled) {
        popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_mon).isChecked = true
        popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_tue).isChecked = true
        popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_wed).isChecked = true
        popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_thu).isChecked = true
        popupLayout.findViewById<CheckBox>(R.id.child_filter_pop_cb_fri).isChecked = true
      }
    }
  }
}
