/*
 * Shows one child's profile header and a pager of history pages, and handles changing the profile
 * picture. initViews checks the child detail argument, wires click handlers and the pager arrows,
 * and posts HistoryPagerSetupTask half a second later. The header is filled by updateReceiver,
 * which is registered only between onStart and onStop. Picture changes return through
 * onActivityResult: a picked or captured image goes to cropping, and the cropped file is handed to
 * ProfileUploadService with an UploadResultReceiver that reports to PictureUploadCallback.
 * findCachedView keeps views found under the fragment's root until onDestroyView clears them.
 */
package au.com.dortelio.ui.childdetail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager.widget.ViewPager
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ChildDetailV2Entity
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.services.ProfileUploadService
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.DisablePagingViewPager
import app.base.BasePresenterFragment
import app.base.ButtonClickHandler
import app.base.SwitchClickListener
import app.base.ViewClickHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import app.childdetail.ChildDailyInfoFragment
import app.childdetail.ChildDetailView
import app.childdetail.ChildHistoryPagerAdapter
import app.childdetail.ChildNotePresenter
import app.childdetail.HistoryPagerSetupTask
import app.childdetail.PictureUploadCallback
import prefs.AppPrefs
import app.resources2.ViewIds
import app.upload.UploadResultReceiver
import app.config.ApiCalls
import app.config.MediaUtils
import app.config.NavigatorHolder
import app.config.UiUtils
import app.config.UnsignedInjuryCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shows one child's profile and history pages. The child data arrives by local broadcast, and
 * child is only set when that broadcast is received.
 */
class ChildDetailFragment :
    BasePresenterFragment<ChildDetailView, ChildNotePresenter>(),
    ChildDetailView {

    /**
     * Assigned only in updateReceiver. Reading it before the first broadcast throws
     * UninitializedPropertyAccessException, which is why the upload branch checks isInitialized
     * first.
     */
    lateinit var child: UserEntity
    @JvmField val calendar: Calendar = Calendar.getInstance()
    /**
     * Read by hideLoading3, so it must be assigned before that method is called.
     */
    lateinit var historyAdapter: ChildHistoryPagerAdapter
    /**
     * Views keyed by resource id. They belong to the current view hierarchy and are dropped in
     * onDestroyView.
     */
    private val viewCache = LinkedHashMap<Int, View?>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    object ChildDetailFragmentFactory {

        /**
         * Packs the four inputs under the keys that initViews, navigateBack, setupToolbar and
         * updateReceiver read back. A null or empty childDetail makes initViews close the
         * activity.
         */
        fun newInstance(
            childDetail: String?,
            fromPush: Boolean,
            viewOnly: Boolean,
            fromMenu: Boolean
        ): ChildDetailFragment {
            val fragment = ChildDetailFragment()
            val args = Bundle()
            args.putString("bundle_child_detail", childDetail)
            args.putBoolean("bundle_child_from_push", fromPush)
            args.putBoolean("bundle_child_view_only", viewOnly)
            args.putBoolean("bundle_child_from_left_menu", fromMenu)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 102 and 101 start cropping, 69 uploads the cropped picture
            when (requestCode) {
                102 -> {
                    val uri = data?.data
                    if (uri != null) {
                        UiUtils.startImageCrop(activityOrThrow, uri)
                    }
                }

                // Crops the fixed image.jpg in the app folder. The upload branch below builds the
                // same path, so both steps work on one file name.
                101 -> {
                    UiUtils.startImageCrop(
                        activityOrThrow,
                        Uri.fromFile(
                            File(
                                MediaUtils.getAppFolder(activityOrThrow, false)?.path,
                                "image.jpg"
                            )
                        )
                    )
                }

                69 -> {
                    // Returns without uploading if no child broadcast has arrived yet, because the
                    // upload needs child.id.
                    if (!::child.isInitialized)
                        return
                    val activity = activityOrThrow
                    val path = Uri.fromFile(
                        File(
                            MediaUtils.getAppFolder(activityOrThrow, false)?.path,
                            "image.jpg"
                        )
                    ).path
                    val id = child.id
                    presenter.view?.showLoading()
                    val uploadIds = ArrayList<String>()
                    val callback = PictureUploadCallback(presenter, uploadIds, id, activity)
                    // Resets the static cancelled flag on FileUploadService before a new upload is
                    // started.
                    FileUploadService.cancelled = false
                    // Handler() with no argument binds to the current thread's looper.
                    // onActivityResult runs on the main thread, so receiver results are delivered
                    // there.
                    val receiver = UploadResultReceiver(Handler())
                    receiver.listener = callback
                    val intent = Intent(activity, ProfileUploadService::class.java)
                    // The child's id goes under the ids key, the cropped file path under the sign
                    // key, and the media type is "children".
                    intent.putExtra("intent_upload_service_ids", id)
                    intent.putExtra("intent_upload_service_media_type", "children")
                    intent.putExtra("intent_upload_service_sign", path)
                    intent.putExtra("intent_upload_service_receiver", receiver)
                    activity.startService(intent)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        // Sets argument as a side effect every time the layout id is requested.
        this.argument = "Child Detail"
        return R.layout.fragment_child_details
    }

    /**
     * Takes the page stored under key 20 in the adapter's map. The cast throws if that entry is
     * missing or is not a ChildDailyInfoFragment.
     */
    override fun hideLoading3() {
        (historyAdapter.fragmentsByPosition.get(20) as ChildDailyInfoFragment).loadDailyInfo()
    }

    override fun initViews() {
        attachView(this)
        val childDetail =
            requireArguments().getString("bundle_child_detail", "")
        // A missing or empty child detail argument closes the host activity before any listener is
        // wired or loading is shown.
        if (childDetail.isNullOrEmpty()) {
            activityOrThrow.finish()
            return
        }
        (findCachedView(ViewIds.child_detail_imv_more) as ImageView).setOnClickListener(ViewClickHandler(1, this))
        (findCachedView(ViewIds.child_detail_btn_edit) as ImageView).setOnClickListener(ButtonClickHandler(2, this))
        (findCachedView(ViewIds.child_detail_tv_emergence) as CustomClickTextView).setOnClickListener(SwitchClickListener(3, this))

        (findCachedView(ViewIds.child_detail_viewpager) as DisablePagingViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Uses the pager's currentItem. At page 0 the left arrow is hidden, at page 41 the
            // right arrow is hidden, and any other page shows both arrows.
            override fun onPageSelected(position: Int) {
                val currentItem = (findCachedView(ViewIds.child_detail_viewpager) as DisablePagingViewPager).currentItem
                when (currentItem) {
                    0 -> (findCachedView(ViewIds.child_detail_imv_left) as ImageView).visibility =
                        View.INVISIBLE

                    41 -> (findCachedView(ViewIds.child_detail_imv_right) as ImageView).visibility =
                        View.INVISIBLE

                    else -> {
                        (findCachedView(ViewIds.child_detail_imv_left) as ImageView).visibility = View.VISIBLE
                        (findCachedView(ViewIds.child_detail_imv_right) as ImageView).visibility = View.VISIBLE
                    }
                }
            }
        })

        showLoading()

        // Pager setup runs 500 ms later on the main looper and receives the raw child detail
        // string. The loading shown above is cleared by hideLoading in updateReceiver or
        // showMessage.
        Handler(Looper.getMainLooper()).postDelayed(
            HistoryPagerSetupTask(this, childDetail), 500
        )

        val type: String = AppPrefs.preferences?.getString(
            "pref_user_type", ""
        ) ?: ""

        // The edit button is made visible only for a non-empty user type other than parent
        // (compared case-insensitively). An empty type leaves it at its layout default.
        if (type.isNotEmpty() && !type.equals("parent", ignoreCase = true)) {
            (findCachedView(ViewIds.child_detail_btn_edit) as ImageView).visibility = View.VISIBLE
        }
    }

    /**
     * Searches under the fragment's root view. Before the view exists, or after it is destroyed,
     * getView() is null, so null is returned and nothing is cached.
     */
    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId] as View?
        if (view == null) {
            val parentView = view ?: getView()
            if (parentView != null) {
                view = parentView.findViewById<View>(resId)
                if (view != null) {
                    viewCache[resId] = view
                }
            }
        }
        return view
    }

    override fun showMessage(message: String, desc: String, autoCancel: Boolean) {
        hideLoading()
        showMessage(message)
        // autoCancel is also used to reload the profile picture while bypassing the image cache;
        // this assumes child is already set.
        if (autoCancel) {
            UiUtils.loadImage(
                activityOrThrow, findCachedView(ViewIds.child_detail_imv_profile) as CircularImageView,
                child.id, "children", true
            )
        }
    }

    override fun navigateBack() {
        // A view-only screen always closes its activity, whatever it was opened from.
        if (requireArguments().getBoolean("bundle_child_view_only", false)) {
            activityOrThrow.finish()
            return
        }

        // Inflates layout_tablet only to test whether it contains a view with that id. When it
        // does not, the activity is finished, or the main screen is opened if the screen came from
        // a push. Otherwise the base navigateBack runs.
        val layoutTablet = LayoutInflater.from(activityOrThrow)
            .inflate(R.layout.layout_tablet, null)
            .findViewById<View>(R.id.layout_tablet)
        if (layoutTablet == null) {
            if (requireArguments()
                    .getBoolean("bundle_child_from_push", false)
            ) {
                NavigatorHolder.Navigator.openMain(activityOrThrow)
            } else {
                activityOrThrow.finish()
            }
        } else {
            super.navigateBack()
        }
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered on start and removed in onStop, so broadcasts sent while the
        // fragment is stopped are missed.
        LocalBroadcaster.getInstance(activityOrThrow)
            .registerReceiver(
                updateReceiver,
                IntentFilter("intent_filter_child_detail")
            )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcaster.getInstance(activityOrThrow)
            .unregisterReceiver(updateReceiver)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val childDetailViewOnly =
            requireArguments().getBoolean("bundle_child_view_only", false)
        // View-only or non-tablet screens hide the right button and show a back icon. On tablets
        // the right button is shown only to non-parent users.
        if (childDetailViewOnly || !UiUtils.isTablet(activityOrThrow)) {
            (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).visibility = View.INVISIBLE
            (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)
        } else {
            if (!UiUtils.isParentUser())
                (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).visibility = View.VISIBLE
            else
                (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).visibility = View.INVISIBLE
        }
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared with the view, so a recreated view tree is looked up afresh instead
        // of returning views from the destroyed one.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun onNoData() {
    }

    override fun showChildDetail(item: ChildDetailV2Entity?) {
    }

    override fun showInfo(childHistory: InfoEntity?) {
    }

    override fun getModelClass(): Class<ChildNotePresenter> {
        return ChildNotePresenter::class.java
    }

    /**
     * A broadcast without a child entity closes the screen. Otherwise the received child replaces
     * child.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Loading is cleared first, even when the broadcast ends up closing the screen.
            hideLoading()

            val childDetail =
                intent.getSerializableExtra("intent_detail_entity") as ChildDetailV2Entity?

            val childDetailUserEntity = childDetail?.child

            if (childDetailUserEntity == null) {
                activityOrThrow.finish()
                return
            }

            // From here child is set, so later reads of it are valid. The header below formats the
            // date of birth as the DateEntity milliseconds plus 1000*60*60*3 = 10,800,000 ms, in
            // US locale. The cast throws if dob is not a DateEntity.
            this@ChildDetailFragment.child = childDetailUserEntity

            (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).text = child.name
            (findCachedView(ViewIds.child_detail_tv_dob) as CustomClickTextView).text = SimpleDateFormat(
                "MMM dd, yyyy", Locale.US
            ).format(Date((child.dob as BaseEntity.DateEntity).date + (1000 * 60 * 60 * 3)))

            // Passes false, where showMessage passes true, so this load does not take the
            // cache-bypass path.
            UiUtils.loadImage(
                activityOrThrow, findCachedView(ViewIds.child_detail_imv_profile) as CircularImageView,
                child.id, "children", false
            )

            (findCachedView(ViewIds.child_detail_imv_no_post) as ImageView).visibility =
                if (this@ChildDetailFragment.child.isNoPost) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            (findCachedView(ViewIds.child_detail_imv_social) as ImageView).visibility =
                if (this@ChildDetailFragment.child.isSocialMedia) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Tags are shown only to non-parent users whose child has a non-empty tag list. In
            // every other case both tag views are hidden.
            if (!UiUtils.isParentUser()) {
                val tags = this@ChildDetailFragment.child.tags
                if (!tags.isNullOrEmpty()) {
                    (findCachedView(ViewIds.child_detail_imv_tag) as ImageView).visibility = View.VISIBLE
                    (findCachedView(ViewIds.child_detail_tv_tags) as CustomTextView).visibility = View.VISIBLE
                    // Joins tags by putting the separator before each tag but the first. For
                    // example, tags A, B and C give "A, B, C".
                    var tag = ""
                    var comma = ""

                    for (tagEntity in child.tags!!) {
                        tag += comma + tagEntity.tag
                        comma = ", "
                    }

                    (findCachedView(ViewIds.child_detail_tv_tags) as CustomTextView).text = tag
                } else {
                    (findCachedView(ViewIds.child_detail_imv_tag) as ImageView).visibility = View.GONE
                    (findCachedView(ViewIds.child_detail_tv_tags) as CustomTextView).visibility = View.GONE
                }
            } else {
                (findCachedView(ViewIds.child_detail_imv_tag) as ImageView).visibility = View.GONE
                (findCachedView(ViewIds.child_detail_tv_tags) as CustomTextView).visibility = View.GONE
            }

            val parents = childDetail.parents
            val role = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
            // The emergency contact views stay hidden for parents or an unknown role. Other roles
            // see them.
            if (role.isEmpty() || role.equals("parent", ignoreCase = true)) {
                (findCachedView(ViewIds.child_detail_tv_emergence) as CustomClickTextView).visibility = View.GONE
                (findCachedView(ViewIds.child_detail_imv_emergence) as ImageView).visibility = View.GONE
            } else {
                val emergence = ViewIds.child_detail_tv_emergence
                (findCachedView(emergence) as CustomClickTextView).visibility = View.VISIBLE
                (findCachedView(ViewIds.child_detail_imv_emergence) as ImageView).visibility = View.VISIBLE
                // With no parents, the underline flag is cleared and "-" is shown. Otherwise the
                // parents list is stored as the view's tag and the text is underlined.
                if (parents.isNullOrEmpty()) {
                    (findCachedView(emergence) as CustomClickTextView).setPaintFlags((findCachedView(emergence) as CustomClickTextView).paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv())
                    (findCachedView(emergence) as CustomClickTextView).text = "-"
                } else {
                    (findCachedView(emergence) as CustomClickTextView).tag = parents
                    (findCachedView(emergence) as CustomClickTextView).setPaintFlags((findCachedView(emergence) as CustomClickTextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                }
            }

            val role2 = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
            // The profile update runs only for parents or an unknown role, and only when the
            // screen was opened from the left menu. It assumes child.name is not null.
            if (role2.isEmpty() || role2.equals("parent", ignoreCase = true)) {
                // arguments!! throws if the fragment has no arguments. The factory always sets
                // them.
                val fromLeftMenu =
                    arguments!!.getBoolean("bundle_child_from_left_menu", false)
                if (fromLeftMenu) {
                    val activity = activityOrThrow
                    val childId = child.id
                    // The !! throws NullPointerException if the child has no name, before any
                    // request is made.
                    val name = child.name!!
                    ApiCalls.updateUserProfile(
                        childId,
                        UnsignedInjuryCallback(
                            activity, childId, name
                        )
                    )
                }
            }
        }
    }
}
