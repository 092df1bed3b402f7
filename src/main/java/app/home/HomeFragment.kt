/*
 * Shows a paged timeline of posts, narrowed by a single filter string that is sent to the server
 * with every request. initViews builds the list, search box and filter bar, picks a starting
 * filter from the fragment arguments and saved preferences, and then calls fetchData. fetchData
 * asks for 20 posts at an offset worked out from page. showMedia either replaces or appends the
 * posts it gets, dropping blocked ones. Room picks, searches, avatar taps and pin changes each
 * change the shared filter and title and then reload from page zero.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.InfoEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.PollResultEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.childrencollage.ChildCollageActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.searchview.SearchView

import app.ads.NativeAdListener
import app.base.BasePresenterFragment
import app.common.Config
import app.config.ApiCalls
import app.config.UiUtils.isParentUser
import app.config.UiUtils
import app.listener.ActionClickListener
import app.listener.HomeClickListener
import app.listener.MenuClickListener
import app.listener.MenuClickListener2
import app.network.DataApiClient
import app.postview.listeners.PostActionCallback
import prefs.AppPrefs
import app.resources2.ViewIds
import search.SearchCallback

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Acts as the timeline view for its presenter, listens for room filter picks and handles post
 * actions raised from the list items.
 */
class HomeFragment : BasePresenterFragment<TimelineView, TimelinePresenter>(),
    TimelineView, RoomFilterAdapter.RoomFilterListener, PostActionCallback {

    /**
     * Set while a load-more request is in flight so fetchData(true) will not start a second one;
     * showMedia clears it.
     */
    private var loading: Boolean = false
    /**
     * Counts the non-empty pages received so far; the next request starts at page * 20, so after
     * two pages it asks from offset 40.
     */
    private var page: Int = 0
    lateinit var mAdapter: MediaAdapter

    /**
     * Keeps the posts exactly as received, including blocked ones, while mItems holds the
     * blocked-filtered list that the adapter shows. Both are first assigned by a fresh load in
     * showMedia, which a load-more relies on.
     */
    private lateinit var mOriginalItems: ArrayList<MediaEntity>
    lateinit var mItems: ArrayList<MediaEntity>
    @JvmField var filterPopup: PopupWindow? = null
    var parentPopup: PopupWindow? = null
    /**
     * Filter string sent to the server, for example "-", "children", "roomid_<id>",
     * "search_<text>" or a post author's user id.
     */
    private var filter: String? = null
    /**
     * Holds the filter that was active before a search, so clearing the search can bring it back.
     */
    private var previousFilter: String? = null
    /**
     * Set just before an external form is opened; the next onResume clears it and reloads the
     * timeline once.
     */
    @JvmField var refreshPending = false
    private val postDetailRequestCode = 101

    companion object {
        /**
         * Stores the filter and title under the same keys that initViews reads back.
         */
        fun newInstance(filter: String?, title: String?): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putString("home_title", title)
            args.putString("home_filter", filter)
            fragment.arguments = args

            return fragment
        }

        /**
         * Passed to DismissClickListener for the "make default" dialog.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            refreshPending = false
            fetchData()
        }
    }

    override fun getLayoutId(): Int {
        // Besides giving the layout, this sets the base class's argument field to "Home".
        argument = "Home"
        return R.layout.fragment_home
    }

    override fun getModelClass(): Class<TimelinePresenter> =
        TimelinePresenter::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        // An empty user type counts as a parent here, the same test used in initViews, showRooms
        // and hideKeyboard.
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (userType.isEmpty() || userType.equals("parent", ignoreCase = true)) {
            (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton?)!!.setImageResource(R.drawable.ic_parent_view_more)
            val popupView = LayoutInflater.from(context)
                .inflate(R.layout.layout_popup_home_parent, null)

            val btnImgSwapShop = popupView.findViewById<View>(R.id.popup_parent_btn_swap_shop)
            val btnImg4 = popupView.findViewById<View>(R.id.popup_parent_view1)
            val btnImg3 = popupView.findViewById<View>(R.id.popup_parent_btn_online_library)
            val btnImg2 = popupView.findViewById<View>(R.id.popup_parent_btn_schooling_online)

            btnImg2.setOnClickListener(MenuClickListener(3, this))
            btnImg3.setOnClickListener(MenuClickListener2(this, 2))

            // The swap shop flag controls the swap shop button and popup_parent_view1 together;
            // the click listener is set only when they are shown.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_SWAPSHOP", false) ?: false) {
                btnImgSwapShop.visibility = View.VISIBLE
                btnImg4.visibility = View.VISIBLE
                btnImgSwapShop.setOnClickListener(ActionClickListener(this, 2))
            } else {
                btnImgSwapShop.visibility = View.GONE
                btnImg4.visibility = View.GONE
            }

            // Focusable and outside-touchable let a tap outside the popup close it.
            parentPopup = PopupWindow(context)

            parentPopup?.apply {
                contentView = popupView
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                elevation = 10F
                isFocusable = true
                isOutsideTouchable = true
            }
        }
    }

    override fun initViews() {
        attachView(this)
        // The activity must be a MainActivity, or this cast throws.
        mAdapter = MediaAdapter(activityOrThrow as MainActivity, this)
        val recyclerView = (findCachedView(ViewIds.fragment_home_recycler_view) as RecyclerView?)
        recyclerView!!.adapter = mAdapter

        // Filter passed in the fragment arguments
        filter = requireArguments().getString("home_filter", "")
        var titleOverride: String? = null

        // With no filter in the arguments, a parent with the my-children timeline feature turned
        // on starts on the "children" filter and its title.
        if (filter.isNullOrEmpty()) {
            val myChildrenEnabled = AppPrefs.preferences?.getBoolean("PREF_CONFIG_MY_CHILDREN_TIMELINE", false) ?: false
            if (myChildrenEnabled) {
                val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
                if (userType.isEmpty() || userType.equals("parent", ignoreCase = true)) {
                    filter = "children"
                    titleOverride = getString(R.string.filter_my_child)
                }
            }
        }

        // A "goal_" filter such as "goal_7" shows the goals title; any other filter uses the title
        // from the arguments.
        if (titleOverride == null) {
            titleOverride = if (filter?.startsWith("goal_") == true) getString(R.string.title_goals_home) else requireArguments().getString("home_title", "")
        }

        // An empty title falls back to the default timeline title inside setTitle2.
        setTitle2(titleOverride)
        (findCachedView(ViewIds.fragment_home_refresh_layout) as SwipeRefreshLayout?)!!.setOnRefreshListener(this)
        (findCachedView(ViewIds.fragment_home_recycler_view) as RecyclerView?)!!.addOnScrollListener(refreshListener)
        activityOrThrow.apply {
            val recyclerView =
                (findCachedView(ViewIds.fragment_home_recycler_view) as RecyclerView?)
            // A vertical layout that is not reversed, so index 0 is at the top.
            val layoutManger = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)

            recyclerView?.run {
                setHasFixedSize(false)
                layoutManager = layoutManger
            }
        }

        (findCachedView(ViewIds.fragment_home_recycler_view) as RecyclerView?)!!.apply {
            // Once scrolling stops, the first visible position is handed to TrackVisibleRunnable
            // one second later.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                        val firstVisible = layoutManager!!.findFirstVisibleItemPosition()

                        // first visible position must equal or greater than 0
                        if (firstVisible < 0) return

                        // Every idle state schedules its own runnable on the main thread, and
                        // earlier ones are not cancelled.
                        Handler(Looper.getMainLooper()).postDelayed(
                            TrackVisibleRunnable(firstVisible, layoutManager, this@HomeFragment),
                            1000
                        )
                    }
                }
            })
        }
        val edtSearch = (findCachedView(ViewIds.fragment_home_search_view) as SearchView?)!!.searchView
        edtSearch.setTextColor(ContextCompat.getColor(activityOrThrow, R.color.item_list_content))
        edtSearch.setHintTextColor(
            ContextCompat.getColor(
                activityOrThrow,
                R.color.excursion_edt_hint
            )
        )
        // Replaces any input filters the search field already had, so only AlphanumericInputFilter
        // applies.
        edtSearch.filters = arrayOf(
            AlphanumericInputFilter()
        )
        (findCachedView(ViewIds.fragment_home_search_view) as SearchView?)!!.setCallback(object :
            SearchCallback {

            // If the restored filter is empty, fetchData turns it into "-".
            override fun onSearchCleared() {
                // Restore the filter used before the search and reload the timeline
                filter = previousFilter
                previousFilter = ""
                fetchData()
            }

            override fun onSearchSubmit(text: String) {

                // The text is trimmed of spaces and control characters; " ab " trims to "ab",
                // which is only 2 characters long and is ignored.
                if (text.trim { it <= ' ' }.isEmpty()) return
                if (text.trim { it <= ' ' }.length < 3) return

                val activity = activityOrThrow
                // Hides the soft keyboard only when some view in the activity has focus.
                val currentFocus = activity.currentFocus
                if (currentFocus != null) {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }

                // Save current filter so it can be restored on clear
                previousFilter = filter

                // The untrimmed text goes into the filter, so " cat" becomes "search_ cat".
                filter = "search_$text"

                fetchData()
            }

            override fun onSearchTextChanged(value: String) {}
        })
        (findCachedView(ViewIds.fragment_home_ll_filter) as RelativeLayout?)!!.setOnClickListener(
            HomeClickListener(
                4,
                this
            )
        )
        // Asks for the room list; showRooms later builds the filter popup from it and reveals the
        // filter bar.
        ApiCalls.fetchRooms(activityOrThrow, RoomListCallback(presenter))

        // A saved default filter is applied before the first fetch. For example, room id "12" with
        // name "Blue" gives the filter "roomid_12" and the title "Blue".
        val isFeature = AppPrefs.preferences?.getBoolean(
                            "pref_parent_timeline_default_filter", false) ?: false
        val roomId = AppPrefs.preferences?.getString(
            "pref_parent_timeline_filter_room_id", "") ?: ""
        val roomName = AppPrefs.preferences?.getString(
            "pref_parent_timeline_filter_room_name", "") ?: ""

        if (isFeature || roomId.isNotEmpty() || roomName.isNotEmpty()) {

             val title2 = resolveFilterTitle(roomId, roomName)

            setTitle2(title2)
        }

        // First-page load, using whichever filter was chosen above.
        fetchData()
    }

    /**
     * Builds the filter popup. The fixed choices are rooms with an empty id, told apart only by
     * their display name, and the server rooms come after them.
     */
    override fun showRooms(rooms: List<RoomEntity>) {
        val ctx = context
        val popupView = LayoutInflater.from(ctx)
            .inflate(R.layout.layout_popup_home_filter, null)
        val recyclerView = popupView.findViewById<RecyclerView>(
            R.id.popup_home_rev_filter)
        val datas = ArrayList<RoomEntity>()
        val staffType = AppPrefs.preferences?.getString("pref_staff_type", "") ?: ""

        val filter = RoomEntity("", getString(R.string.filter_my_post))
        val draft = RoomEntity("", getString(R.string.filter_draft))
        val approval = RoomEntity(
            "", getString(R.string.filter_approval_needed)
        )
        val announcement = RoomEntity(
            "", getString(R.string.filter_announcement)
        )
        val child = RoomEntity("", getString(R.string.filter_my_child))
        val portfolio = RoomEntity(
            "", getString(R.string.filter_portfolio)
        )
        val childCollage = RoomEntity(
            "", getString(R.string.filter_child_collage)
        )
        val popular = RoomEntity("", getString(R.string.filter_popular))
        val parentPost = RoomEntity(
            "", getString(R.string.filter_parent_post)
        )
        datas.add(filter)
        datas.add(draft)
        datas.add(approval)
        datas.add(announcement)
        datas.add(child)
        datas.add(portfolio)
        datas.add(childCollage)
        datas.add(popular)
        datas.add(parentPost)
        for (i in rooms.indices) {
            datas.add(rooms[i])
        }
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // Parents lose draft and approval, and "my post" is moved to the end of the list. Staff
        // lose the child entries, keep approval only if post approval is enabled or they are
        // admin, and keep draft only when the draft feature is on.
        if (userType.isEmpty() || userType.equals("parent", ignoreCase = true)) {
            datas.remove(draft)
            datas.remove(approval)
            datas.remove(filter)
            datas.add(filter)
        } else {
            datas.remove(child)
            datas.remove(childCollage)
            datas.remove(portfolio)
            if (!(AppPrefs.preferences?.getBoolean("pref_staff_post_approval", false) ?: false) && staffType != "admin") {
                datas.remove(approval)
            }
            if (!(AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false) ?: false)) {
                datas.remove(draft)
            }
        }
        val adapter = RoomFilterAdapter(datas, this)
        recyclerView.adapter = adapter

        // initialize view
        filterPopup = PopupWindow(context)

        filterPopup?.run {
            contentView = popupView
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = 10F
            isFocusable = true
            isOutsideTouchable = true
        }

        (findCachedView(ViewIds.fragment_home_ll_filter) as RelativeLayout?)!!.visibility = View.VISIBLE
    }

    /**
     * Starts the list scrolled to the top.
     */
    override fun setupListeners() {
        (findCachedView(ViewIds.fragment_home_recycler_view) as RecyclerView?)!!.run {
           scrollToPosition(0)
        }
    }

    /**
     * When Config.isGUser() is true, the staff member's id, name and title are written into the
     * first timeline item, if there is one.
     */
    override fun showUser(staff: UserEntity) {
        if (::mAdapter.isInitialized && Config.isGUser()) {
            val holder = mAdapter.items

            if (holder.size > 0) {
                val entity0 = mAdapter.items[0]

                entity0.userId = staff.staffId
                entity0.username = staff.staffName
                entity0.title = staff.title
                mAdapter.updateItem(entity0, 0)

            }
        }
    }

    /**
     * Marks a pending refresh so the timeline reloads when the user comes back from the Custom
     * Tab.
     */
    override fun openFormUrl(url: String) {
        refreshPending = true
        CustomTabsIntent.Builder().build().apply {
            launchUrl(requireContext(), Uri.parse(url))
        }
    }

    /**
     * The UV value is formatted into "UV Alert: %s" and stored in the first item's uploadedUrl,
     * but only when Config.isGUser() is true and the list is not empty.
     */
    override fun showInfo(resource: InfoEntity) {
        if (!::mAdapter.isInitialized) return

        val content = ("UV Alert: %s".format(resource.uv))

        if (!Config.isGUser() || mAdapter.items.size <= 0) return

        val entity0 = mAdapter.items[0]
        entity0.uploadedUrl = content
        mAdapter.updateItem(entity0, 0)
    }

    /**
     * A null list means the request failed, so a connection error is shown. An empty list only
     * hides the loading placeholder and does not advance page.
     */
    override fun showMedia(medias: List<MediaEntity>?, loadMore: Boolean) {
        (activityOrThrow as MainActivity).isPendingReturn = true
        loading = false
        if (medias == null) {
            (findCachedView(ViewIds.fragment_home_shimmer_layout) as ViewStub?)!!.visibility = View.GONE
            showMessageRes(R.string.internet_connection_error)
            return
        } else if (medias.isEmpty()) {
            (findCachedView(ViewIds.fragment_home_shimmer_layout) as ViewStub?)!!.visibility = View.GONE
            return
        }

        // page goes up only for non-empty responses, so an empty reply does not move the offset.
        page++

        if (loadMore) {
            mOriginalItems.addAll(medias)
            mItems.addAll(filterBlockedPosts(medias))
            mAdapter.setItems2(mItems)
            (findCachedView(ViewIds.fragment_home_shimmer_layout) as ViewStub?)!!.visibility = View.GONE

        } else {
            // A fresh load replaces both lists and requests a native ad unless the ads-off
            // preference is set.
            mOriginalItems = medias as ArrayList<MediaEntity>
            mItems = filterBlockedPosts(mOriginalItems)
            if (!(AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false) ?: false)) {

                val builder = AdLoader.Builder(requireContext(), getString(R.string.ads_native_ads_id))

                builder.forNativeAd(NativeAdListener(this))

                val nativeAdOptions = NativeAdOptions.Builder().build()

                builder.withNativeAdOptions(nativeAdOptions)

                val adLoader = builder.build()

                adLoader.loadAd(AdRequest.Builder().build())

            }

            (findCachedView(ViewIds.fragment_home_shimmer_layout) as ViewStub?)!!.visibility = View.GONE
            // For users where Config.isGUser() is true, this also requests the responsible person
            // and the weather. An empty user id or token is sent as "-".
            if (Config.isGUser()) {
                var userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                var userToken = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                if (userId.isEmpty()) userId = "-"
                if (userToken.isEmpty()) userToken = "-"
                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                DataApiClient().dataApi.getResponsiblePerson(userId, userToken, centreId)
                    .enqueue(UserLookupCallback(activityOrThrow, presenter))

                val centreLocation = AppPrefs.preferences?.getString("pref_centre_location", "") ?: ""
                DataApiClient().dataApi.getWeather(
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "", centreLocation
                ).enqueue(InfoResponseCallback(presenter))
            }

            mAdapter.setItems2(mItems)
            // If every post on the first page was blocked, page goes back to 0 and no post
            // notification is sent.
            if (mItems.isEmpty()) {
                page = 0
                return
            }

            // Reports the first post's id and tracks after a fresh load.
            ApiCalls.sendPostNotification(mItems[0].id, mItems[0].tracks)
        }
    }

    /**
     * Block ids come from a comma-separated preference, and empty pieces are skipped, so "a,,b"
     * blocks a and b. Pieces are not trimmed, so "a, b" blocks " b". The result is a new list in
     * the original order.
     */
    fun filterBlockedPosts(posts: List<MediaEntity>) : ArrayList<MediaEntity>{
        val blockIdsStr = AppPrefs.preferences?.getString("pref_timeline_block_ids", "") ?: ""
        val blockIds = ArrayList<String>()
        for (id in blockIdsStr.split(",")) {
            if (id.isNotEmpty()) blockIds.add(id)
        }
        val filtered = ArrayList<MediaEntity>()
        for (post in posts) {
            if (!blockIds.contains(post.id)) {
                filtered.add(post)
            }
        }
        return filtered
    }

    /**
     * Sets filter as a side effect and returns the title to show. With no room id, the fixed
     * choice is matched by its display name; a name that matches none leaves filter unchanged and
     * returns "".
     */
    fun resolveFilterTitle(roomId: String?, roomName: String?): String {
        var title2 = ""
        if (roomId.isNullOrEmpty()) {
            when (roomName) {
                getString(R.string.filter_draft) -> {
                    filter = "draft"
                    title2 = getString(R.string.filter_draft)
                }
                getString(R.string.filter_announcement) -> {
                    filter = "announcements"
                    title2 = getString(R.string.filter_announcement)
                }
                getString(R.string.filter_approval_needed) -> {
                    filter = "review"
                    title2 = getString(R.string.filter_approval_needed)
                }
                getString(R.string.filter_my_child) -> {
                    filter = "children"
                    title2 = getString(R.string.filter_my_child)
                }
                getString(R.string.filter_parent_post) -> {
                    filter = "parents"
                    title2 = getString(R.string.filter_parent_post)
                }
                getString(R.string.filter_popular) -> {
                    // Popular is the only choice that also sets the analytics screen.
                    activityOrThrow.setAnalyticsScreen("Popular")
                    filter = "popular"
                    title2 = getString(R.string.filter_popular)
                }
                getString(R.string.filter_portfolio) -> {
                    filter = "portfolio"
                    title2 = getString(R.string.filter_portfolio)
                }
                getString(R.string.filter_my_post) -> {
                    filter = "mypost"
                    title2 = getString(R.string.filter_my_post)
                }
            }
        } else {
            // Room id "-" selects the unfiltered timeline with an empty title, which setTitle2
            // shows as the default title.
            if (roomId == "-") {
                filter = "-"
            } else {
                filter = "roomid_$roomId"
                title2 = roomName ?: ""
            }
        }
        return title2
    }

    /**
     * The child collage entry opens its own screen and leaves the filter alone; every other choice
     * sets the filter and title, then reloads from page zero.
     */
    override fun onRoomSelected(entity: RoomEntity) {
        // closePopupMenu
        filterPopup?.dismiss()
        if (entity.id.isEmpty() && entity.roomName == getString(R.string.filter_child_collage)) {
             val context = activityOrThrow
             context.startActivity(Intent(context, ChildCollageActivity::class.java))
        } else {

            val roomId = entity.id
            val roomName = entity.roomName

            val title2 = resolveFilterTitle(roomId, roomName)

            // show the selected filter as title
            setTitle2(title2)

            fetchData()
        }
    }

    /**
     * Only parents react to a long press. Child collage opens its screen, and any other entry asks
     * whether to make it the default through RoomFilterClickListener.
     */
    override fun onRoomLongSelected(entity: RoomEntity) {

        if (isParentUser()) {
            if (entity.id.isEmpty() && entity.roomName == getString(R.string.filter_child_collage)) {
                filterPopup?.dismiss()
                val context = activityOrThrow
                context.startActivity(Intent(context, ChildCollageActivity::class.java))
            } else {

                UiUtils.showAlertDialog(activityOrThrow,
                    entity.roomName.toString(),
                    getString(R.string.make_default),
                    getString(R.string.yes),
                    getString(R.string.no),
                    RoomFilterClickListener(entity, this),
                    DismissClickListener(DEFAULT_INDEX),
                    true
                )
            }

        }

    }

    /** Loads the first page of the timeline. */
    fun fetchData() = fetchData(false)

    /**
     * Always stops the pull-to-refresh spinner, and an empty filter is sent as "-".
     */
    override fun fetchData(isLoadMore: Boolean) {

        (findCachedView(ViewIds.fragment_home_refresh_layout) as SwipeRefreshLayout?)!!.isRefreshing = false

        if (filter.isNullOrEmpty()) filter = "-"

        // A fresh load clears the adapter, shows the placeholder and resets page. A load-more
        // returns at once if one is already running, and otherwise posts DeferredAction to the
        // list.
        if (!isLoadMore) {
            (findCachedView(ViewIds.fragment_home_shimmer_layout) as ViewStub?)!!.visibility = View.VISIBLE
            mAdapter.setItems2(null)
            page = 0
        } else {
            if (loading) return
            loading = true
            (findCachedView(ViewIds.fragment_home_recycler_view) as RecyclerView?)!!.post(
                DeferredAction(0, this))
        }

        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val userToken = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        // Asks for 20 posts at offset page * 20; with page 3 that means posts 60 to 79.
        DataApiClient().dataApi.getFilteredTimeline(
            userId,
            userToken,
            centreId,
            filter!!,
            20,
            page * 20
        ).enqueue(MediaRequestCallback(presenter, activityOrThrow, isLoadMore))
    }

    /**
     * Redraws the single changed item and hides the loading indicator.
     */
    override fun onMediaAction(entity: MediaEntity, position: Int) {
        mAdapter.updateItem(entity, position)
        hideLoading()
    }

    /**
     * Tapping the avatar or username filters the timeline by that author's user id. Any other tap
     * opens the post details with its id and list position, under request code 101.
     */
    override fun onMediaClick(view: View, entity: MediaEntity, position: Int) {

        when (view.id) {
            R.id.view_post_imv_avatar,
            R.id.view_post_txt_username
            -> {
                filter = entity.userId
                setTitle2(entity.username)
                fetchData()
            }
            else -> {
                activityOrThrow.apply {
                    val intent = Intent(this, PostDetailActivity::class.java)
                    intent.putExtra("intent_post_media", entity.id)
                    intent.putExtra("intent_post_pos", position)
                    startActivityForResult(intent, postDetailRequestCode)
                }
            }

        }

    }

    /**
     * Here loadMore acts as the success flag; a confirmation appears only when it is true.
     */
    override fun onPollResult(entity: PollResultEntity?, loadMore: Boolean) {
        when {
            loadMore -> showMessageRes(R.string.poll_voted)
            else     -> {
            }
        }
    }

    /**
     * Removes the post from mItems by position only; mOriginalItems still holds it.
     */
    override fun onMediaBlocked(entity: MediaEntity, position: Int) {

        showMessageRes(R.string.msg_post_deleted)

        // remove actual post item
        mItems.removeAt(position)
        mAdapter.notifyItemRangeRemoved(position, 1)
    }

    /**
     * loadMore acts as the success flag. On success the post is removed from mItems, from
     * mOriginalItems by id, and from the adapter items, and then the whole list is redrawn; on
     * failure only a message is shown.
     */
    override fun onPostDeleted(entity: MediaEntity, position: Int, loadMore: Boolean) {
        when {
            loadMore -> showMessageRes(R.string.msg_post_deleted)
            else     -> {
                showMessageRes(R.string.err_post_could_not_delete)
            }
        }

        if (loadMore) {
            // remove actual post item
            mItems.remove(entity)

            mOriginalItems.indexOfFirst { item ->
                item.id == entity.id
            }.takeIf { it >= 0 }?.let { mOriginalItems.removeAt(it) }

            mAdapter.items.remove(entity)
            mAdapter.notifyDataSetChanged()
        }

        hideLoading()
    }

    override fun onTextSelected(entity: String) {
        // "unpinned" shows the unpinned message and any other value shows pinned; the first page
        // is then reloaded.
        val msgRes = if (entity == "unpinned") R.string.post_unpinned else R.string.post_pinned
        hideLoading()
        showMessageRes(msgRes)
        fetchData()
    }

    override fun onTextAction(entity: String) {
    }

    /**
     * Drops the cached view lookups together with the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * For parents this toggles the parent popup under the right toolbar button; other users get
     * the base behaviour.
     */
    override fun hideKeyboard() {
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (userType.isEmpty() || userType.equals("parent", ignoreCase = true)) {
            parentPopup?.run {
                if (isShowing) dismiss()

                else showAsDropDown(
                    (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton?)
                )
            }
        } else {
            super.hideKeyboard()
        }
    }

    /**
     * Handles results from post details only, and only when a result intent exists and the list is
     * not empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == postDetailRequestCode) {
            if (data != null) {
                if (!::mItems.isInitialized || mItems.size == 0) return
                // A missing comment count reads as 0, which counts as non-negative.
                val mediaRes = data.getIntExtra("intent_post_media", 0)
                val posRes = data.getIntExtra("intent_post_pos", -1)

                when {
                    // A count of 0 or more becomes that item's comment count; for example 5 at
                    // position 2 sets mItems[2].comments to 5.
                    mediaRes >= 0 -> {
                        if (posRes < 0 || posRes >= mItems.size) return
                        mItems[posRes].comments = mediaRes
                    }

                    else -> {
                        // A negative count removes the item at the returned position.
                        mItems.removeAt(posRes)
                        mAdapter.notifyItemRemoved(posRes)
                        return
                    }
                }

                mAdapter.notifyItemChanged(posRes)
            }
        }
    }

    /**
     * A null or empty title shows the default timeline title; any other text is shown as given.
     */
    fun setTitle2(title: String?) {

        val tvFilter = (findCachedView(ViewIds.fragment_home_tv_filter) as CustomTextView?)

        when {
            title.isNullOrEmpty() -> tvFilter?.setText(R.string.title_time_line)
            else                  -> tvFilter?.text = title
        }
    }


}
