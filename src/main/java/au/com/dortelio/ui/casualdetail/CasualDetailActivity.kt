/*
 * Lists casual bookings in a swipe list and lets the user cancel one by tapping it. initData
 * attaches the activity as the presenter's view, configures the list, shows loading and asks the
 * presenter to load entries, and the loaded entries arrive through showCasualEntities. A tap
 * builds a JSON request from stored preferences and the tapped entity, runs it on the io
 * scheduler, and delivers the outcome on the main thread to CancelResultCallback or
 * CasualErrorHandler. setStatus turns a cancel result into a message. Views are looked up through
 * findCachedView, which keeps them by resource id.
 */
package au.com.dortelio.ui.casualdetail

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CasualEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.swipelistview.SwipeListView
import app.casual.CancelResultCallback
import app.casual.NorroTiaAdapter
import app.casual.DiaryCallback as CasualErrorHandler
import app.casual.CasualPresenter
import app.casual.CasualStaffView
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import app.ui.RecyclerDivider
import app.listener.LogFormatter as JsonHelper
import listener.OnItemClickListener
import mainthread.MainThreadSchedulers
import observers.CallbackObserver
import prefs.AppPrefs
import app.resources2.ViewIds
import schedulers.BackgroundSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn

class CasualDetailActivity : BaseViewModelActivity<CasualStaffView, CasualPresenter>(), CasualStaffView, OnItemClickListener {
    /**
     * Views keyed by resource id, filled lazily by findCachedView and kept for the activity's
     * lifetime.
     */
    private val viewCache = LinkedHashMap<Int, View?>()

    override fun getPresenterClass(): Class<CasualPresenter> {
        return CasualPresenter::class.java
    }

    /**
     * A new adapter is built on every call, so each delivery replaces the whole list rather than
     * merging into it.
     */
    override fun showCasualEntities(items: List<CasualEntity>) {
        (findCachedView(ViewIds.casual_detail_recycler_view) as SwipeListView).adapter = NorroTiaAdapter(this, items)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_casual_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Attaching must come before presenter.loadCasualEntities below, because the presenter
        // reports its results through this view.
        attachView(this)

        val layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)
        (findCachedView(ViewIds.casual_detail_recycler_view) as SwipeListView?)?.apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            addItemDecoration(RecyclerDivider(this@CasualDetailActivity, R.drawable.divider_line_primary))
        }
        showLoading()
        (findCachedView(ViewIds.casual_detail_recycler_view) as SwipeListView).setSwipeMode(1)
        presenter.loadCasualEntities(this)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).setText(R.string.casual_detail)
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setVisibility(View.INVISIBLE)
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        // The cast throws if item is null or is not a CasualEntity.
        val entity = item as CasualEntity
        val childId = entity.childId
        val roomId = entity.roomId
        val attendanceDate = entity.attendanceDate
        presenter.view?.showLoading()

        // Request body: user credentials plus the booking to cancel
        val jsonObject = JsonObject()
        // A missing preference, or preferences that are not loaded, falls back to an empty string,
        // so the request is still built with blank values rather than failing here.
        jsonObject.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
        jsonObject.addProperty("ParentId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
        jsonObject.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
        jsonObject.addProperty("ChildId", childId)
        // RoomId and AttendanceDate are added through JsonHelper, and the body it returns is the
        // one sent to cancelNorroTia.
        val body = JsonHelper.addPairs(jsonObject, "RoomId", roomId, "AttendanceDate", attendanceDate)
        val request = f20.d(body, "booking", jsonObject).rxDataApi.cancelNorroTia(body)
            .subscribeOn(BackgroundSchedulers.io)
        // subscribeOn keeps the network call on the io scheduler, while SingleObserveOn moves the
        // result to the main thread so the observers can update views.
        SingleObserveOn(request, MainThreadSchedulers.mainThread())
            .subscribe(
                CallbackObserver(
                    CancelResultCallback(presenter, this, attendanceDate),
                    CasualErrorHandler(0, presenter)
                )
            )
    }

    /**
     * On success RESULT_OK is set for the calling screen, and attendanceDate fills the success
     * string's placeholder. On failure a fixed error string is shown without the date.
     */
    override fun setStatus(attendanceDate: String, isSuccessful: Boolean) {
        val message = if (isSuccessful) {
            setResult(Activity.RESULT_OK)
            String.format(getString(R.string.cancel_casual_success), attendanceDate)
        } else {
            getString(R.string.cancel_casual_error)
        }
        showMessage(message)
    }

    /**
     * Returns the cached view or searches the activity for it. A null result is not cached, so an
     * id missing from the layout is searched again on every call.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId] as View?
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }
}
