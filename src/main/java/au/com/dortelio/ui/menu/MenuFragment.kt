/*
 * Builds and runs the side menu. For parents it loads their children and a configurable set of
 * feature lists. For staff it shows centre staffing figures, a room list and a child search.
 * fetchData starts a group of network requests and passes their combined result to consumers built
 * around the presenter. The view callbacks showDiaryItems and showChildList both feed
 * updateAdapter, which creates the MenuAdapter once and updates it on later loads. onItemClick
 * sends a tapped entry to its screen, and view lookups go through a cache that is emptied when the
 * view hierarchy is destroyed.
 */
package au.com.dortelio.ui.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.UserSession
import app.base.BasePresenterFragment
import listener.OnItemClickListener
import app.norrotia.ui.BookingLoadHandler
import app.boardcard.ErrorCallback
import app.altaza.OutcomeConsumer
import app.children.AccountRequestCallback
import app.children.ChildListAdapter
import app.children.DiaryMenuBuilder
import app.children.DiaryMenuPresenter
import app.children.DiaryMenuSubscriber
import app.children.DiaryMenuView
import app.children.LoadedListConsumer
import app.children.MenuAdapter
import app.config.ApiCalls
import app.config.CentreConfig
import app.config.NavigatorHolder
import app.config.UiUtils
import app.listener.ClickDispatchListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.resources2.ViewIds
import search.SearchCallback
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.DiaryEntity
import au.com.dortelio.entity.FormBuilderEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.browser.WebViewActivity
import au.com.dortelio.ui.curriculum.CurriculumActivity
import au.com.dortelio.ui.documents.list.DocumentActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.alrilia.AlriLiaActivity
import au.com.dortelio.ui.invitefamilymembers.InviteMembersActivity
import au.com.dortelio.ui.library.listing.LibraryActivity
import au.com.dortelio.ui.parentnews.ParentNewsActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.qip.QIPActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.melnonex.MelnoNexActivity
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.searchview.SearchView

/**
 * Acts as the presenter's DiaryMenuView, as the refresh listener passed to the swipe layout, and
 * as the click listener given to the adapters it creates.
 */
class MenuFragment : BasePresenterFragment<DiaryMenuView, DiaryMenuPresenter>(), DiaryMenuView, OnItemClickListener {

    /**
     * Stays null until the first updateAdapter call. onSearchCleared puts this instance back into
     * the recycler view, so clearing a search before any load leaves the list without an adapter.
     */
    var adapter: MenuAdapter? = null

    /**
     * Maps view ids to views already found by findCachedView. It is only valid while the current
     * view hierarchy exists.
     */
    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    override fun getLayoutId() = R.layout.fragment_menu
    override fun getModelClass() = DiaryMenuPresenter::class.java

    override fun onResume() {
        super.onResume()
        // Reloads on every resume unless a search is showing, so returning to the fragment does
        // not replace search results with the menu. Parents never see the search view, so its text
        // stays empty and they always reload.
        if ((findCachedView(ViewIds.menu_search_view) as SearchView).getSearchText().isEmpty()) {
            fetchData(false)
        }
    }

    /**
     * attachView must run before any presenter call. The unconditional casts below assume the
     * layout contains every id they look up, because a null from findCachedView would throw here.
     */
    override fun initViews() {
        attachView(this)
        (findCachedView(ViewIds.menu_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(this)
        UiUtils.setupRecyclerView(activityOrThrow, findCachedView(ViewIds.menu_recycler_view) as RecyclerView, true, true)
        (findCachedView(ViewIds.menu_btn_collapse) as CustomImageButton).setOnClickListener(ClickDispatchListener(5, this))
        // Parents only get the centre name header. Staff get the statistics block and the child
        // search instead.
        if (UiUtils.isParentUser()) {
            (findCachedView(ViewIds.menu_tv_parent_name) as CustomTextView).visibility = View.VISIBLE
            (findCachedView(ViewIds.menu_tv_parent_name) as CustomTextView).text =
                    AppPrefs.preferences?.getString("pref_centre_name", "") ?: ""
        } else {
            (findCachedView(ViewIds.menu_btn_collapse) as CustomImageButton).isSelected = false
            (findCachedView(ViewIds.menu_v_top_staff) as ConstraintLayout).visibility = View.VISIBLE
            (findCachedView(ViewIds.menu_search_view) as SearchView).visibility = View.VISIBLE
            (findCachedView(ViewIds.menu_search_view) as SearchView).setSearchHint(getString(R.string.search_child))
            (findCachedView(ViewIds.menu_search_view) as SearchView).setCallback(object : SearchCallback {
                override fun onSearchTextChanged(filter: String) {}
                // The search reads its credentials from the stored preferences, not from
                // UserSession, and passes the submitted text, which may be null, straight to the
                // request. AccountRequestCallback receives the result with the presenter and
                // activity.
                override fun onSearchSubmit(s: String?) {
                    val presenter = getPresenter()
                    val activity = activityOrThrow
                    // If the presenter has no view attached, the safe call skips the loading
                    // indicator.
                    presenter.view?.showLoading()
                    val client = DataApiClient()
                    val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                    val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                    val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
                    client.dataApi.searchChildren(centreId, userId, token, s).x(AccountRequestCallback(presenter, activity))
                }

                // Restores the menu adapter over the ChildListAdapter that showDiaryItems installs
                // for search results.
                override fun onSearchCleared() {
                    (findCachedView(ViewIds.menu_recycler_view) as RecyclerView).adapter = adapter
                }

            })
        }
    }


    /**
     * The showLoading argument is not read on either path. Both paths build a list of requests,
     * combine them through a zipper object, and pass the outcome to a success consumer and a
     * failure consumer that share one disposables holder.
     */
    override fun fetchData(showLoading: Boolean) {
        val mUserType: String = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        // The comparison ignores case, and an empty stored type counts as a parent.
        if (mUserType.isEmpty() || mUserType.equals("parent", true)) {
            val presenter = getPresenter()
            val activity = activityOrThrow
            val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
            val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
            val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
            val requests = ArrayList<sl.i_2<*>>()
            val service = DataApiClient().rxDataApi
            // The children request is always first, so position 0 can never belong to an optional
            // request. That is why 0 can mean "absent" in the indexes below.
            requests.add(bm.e_2(service.getChildrenByParent(centreId, userId, token), androidx.fragment.app.n_2()))

            // Positions of the optional responses in the zipped result; 0 when the request is not made
            var index: Int
            val loyaltyIndex: Int
            // With loyalty enabled, loyalty takes position 1 and the next free position becomes 2.
            // Without it, the next free position is 1.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false) == true) {
                requests.add(bm.e_2(service.getLoyaltyPoints(centreId, userId, token), androidx.fragment.app.n_2()))
                index = 2
                loyaltyIndex = 1
            } else {
                index = 1
                loyaltyIndex = 0
            }

            // Excursions are requested for either premium tier, or when the excursion feature flag
            // is set.
            val showExcursion = CentreConfig.isPremium() || CentreConfig.isPremiumPlus() ||
                    AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_EXCURSION", false) == true
            val excursionIndex: Int
            if (showExcursion) {
                requests.add(bm.e_2(service.getExcursions(centreId, userId, token), androidx.fragment.app.n_2()))
                // This takes the next free position and then advances the counter. For example,
                // with loyalty on, excursions are at position 2 and index moves to 3.
                excursionIndex = index
                index++
            } else {
                excursionIndex = 0
            }

            val extraMenuIndex: Int
            // Forms take the next free position only when form builder is enabled, so the forms
            // position shifts down when the earlier optional requests are off.
            if (CentreConfig.isFormBuilderEnabled()) {
                requests.add(bm.e_2(service.getForms(centreId, userId, token), androidx.fragment.app.n_2()))
                extraMenuIndex = index
                index++
            } else {
                extraMenuIndex = 0
            }

            // Example: with loyalty off, excursions on, forms off and curriculum on, the requests
            // are children 0, excursions 1 and curriculum 2, and index is then 3.
            val curriculumIndex: Int
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false) == true) {
                requests.add(bm.e_2(service.getCurriculum(centreId, userId, token, "current"), androidx.fragment.app.n_2()))
                curriculumIndex = index
                index++
            } else {
                curriculumIndex = 0
            }

            // The daily diary takes the current index without advancing it, so index ends as the
            // diary's position. Continuing the example above, the diary sits at position 3.
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_DAILY_DIARY", false) == true) {
                requests.add(bm.e_2(service.getDailyDiary(centreId, userId, token), androidx.fragment.app.n_2()))
            } else {
                // With no diary request, index is reset to 0 so the builder treats the diary as
                // absent.
                index = 0
            }

            val disposables = tl.a_2()
            // The argument order must match the builder's constructor. The last argument is the
            // diary position that was worked out above.
            val zipper = DiaryMenuBuilder(presenter, activity, loyaltyIndex, userId, centreId, excursionIndex, extraMenuIndex, curriculumIndex, index)
            // The zipped stream emits only after every request in the list has produced a value.
            // One failing request sends the whole load to BookingLoadHandler instead of
            // DiaryMenuSubscriber.
            val zipped = bm.h_2(requests, zipper).c(jm.a_2.a)
            val observed = bm.d_2(zipped, rl.b_2.a())
            // The first consumer handles a successful combined result and the second handles a
            // failure. Both receive the same disposables holder that the observer is then added
            // to.
            val observer = yl.e_2(DiaryMenuSubscriber(presenter, disposables), BookingLoadHandler(presenter, disposables))
            observed.a(observer)
            disposables.d(observer)
        } else {
            val presenter = getPresenter()
            val activity = activityOrThrow
            // Staff load is always two requests, the staff location and the rooms, zipped by
            // ErrorCallback, which moves the staff member's own room to the top.
            val requests = ArrayList<sl.i_2<*>>()
            val client = DataApiClient()
            // Unlike the parent path, the staff path reads its identifiers from UserSession, not
            // from the stored preferences.
            val centreId = UserSession.getCentreId()
            val userId = UserSession.getUserId()
            val token = UserSession.getToken()
            val service = client.rxDataApi
            requests.add(bm.e_2(service.getStaffLocation(centreId, userId, token), androidx.fragment.app.n_2()))
            requests.add(bm.e_2(service.getLeftMenuData(UserSession.getCentreId(), UserSession.getUserId(), UserSession.getToken()), androidx.fragment.app.n_2()))
            val disposables = tl.a_2()
            val zipper = ErrorCallback(3, activity)
            val zipped = bm.h_2(requests, zipper).c(jm.a_2.a)
            val observed = bm.d_2(zipped, rl.b_2.a())
            val observer = yl.e_2(LoadedListConsumer(presenter, disposables), OutcomeConsumer(1, presenter, disposables))
            observed.a(observer)
            disposables.d(observer)
        }

    }

    /**
     * This is the staff callback for both room lists and search results. It always stops the
     * refresh spinner first, even when the list is null and nothing else changes.
     */
    override fun showDiaryItems(items: List<BaseEntity>?, isComingFromSearch: Boolean) {
        (findCachedView(ViewIds.menu_refresh_layout) as SwipeRefreshLayout).isRefreshing = false
        if (items == null) return
        // Search results must be UserEntity items. They replace the recycler's adapter without
        // touching the menu adapter, so onSearchCleared can restore it.
        if (isComingFromSearch) {
            (findCachedView(ViewIds.menu_recycler_view) as RecyclerView).adapter = ChildListAdapter(activityOrThrow, this, items as List<UserEntity>)
            return
        }

        // An empty room list shows zero for every figure and the cross icon.
        if (items.isEmpty()) {
            (findCachedView(ViewIds.menu_stats_tv_child) as CustomTextView).text = "0"
            (findCachedView(ViewIds.menu_stats_tv_staff) as CustomTextView).text = "0"
            (findCachedView(ViewIds.menu_stats_tv_staff_req) as CustomTextView).text = "0"
            (findCachedView(ViewIds.menu_stats_lb_across_the_service) as CustomTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_across_service_x, 0)
        } else {
            // The first room carries the centre-wide totals. The cross appears only when staff in
            // rooms is below the requirement, so 3 staff against 4 required shows the cross, while
            // 4 against 4 shows the check.
            val rooms = items[0] as RoomEntity

            (findCachedView(ViewIds.menu_stats_tv_child) as CustomTextView).text = rooms.totalChildrenInCentre.toString()
            (findCachedView(ViewIds.menu_stats_tv_staff) as CustomTextView).text = rooms.totalStaffInRooms.toString()
            (findCachedView(ViewIds.menu_stats_tv_staff_req) as CustomTextView).text = rooms.centreStaffRequirements.toString()
            (findCachedView(ViewIds.menu_stats_lb_across_the_service) as CustomTextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, if (rooms.totalStaffInRooms < rooms.centreStaffRequirements) R.drawable.ic_across_service_x else R.drawable.ic_across_service_check
                    , 0)
        }

        // Every item must be a RoomEntity or the cast throws. Each item's room id becomes its
        // groupTitle.
        for (room in items) {
            room.groupTitle = (room as RoomEntity).roomId
        }
        updateAdapter(items)
    }

    /**
     * This is the parent callback. It stops the spinner and ignores a null list.
     */
    override fun showChildList(items: List<BaseEntity>?) {
        (findCachedView(ViewIds.menu_refresh_layout) as SwipeRefreshLayout).isRefreshing = false
        if (items == null) return
        updateAdapter(items)
    }


    /**
     * The checks run in a fixed order: children, forms, then DiaryEntity flags (news, documents,
     * excursions), and finally the entry id. An entry with several flags set is handled by the
     * first check that matches.
     */
    override fun onItemClick(position: Int, view: View, dataItem: Any?) {
        val mForm = NavigatorHolder.Navigator
        if (dataItem is UserEntity) {
            mForm.openChildDetail(activityOrThrow, dataItem.id, true)
            // This inflates layout_tablet only to see whether the resource chosen for this device
            // contains the layout_tablet view. The menu is toggled only when that view is missing.
            val actContainer = LayoutInflater.from(activityOrThrow).inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet)
            if (actContainer == null) {
                activityOrThrow.toggleMenu()
            }
            return
        }
        if (dataItem is FormBuilderEntity) {
            val context: Context = activityOrThrow
            val intent = Intent(context, FormDetailsActivity::class.java)
            intent.putExtra("intent_program_detail", dataItem.id)
            context.startActivity(intent)
            return
        }
        // Anything that is not a child or a form must be a DiaryEntity, or this cast throws.
        dataItem as DiaryEntity
        if (dataItem.isChecked) {
            startActivity(Intent(activityOrThrow, ParentNewsActivity::class.java))
            return
        }
        if (dataItem.isDocument) {
            // Loyalty documents are matched and titled using the loyalty string instead of their
            // own title.
            val title = if (dataItem.isLoyalty) getString(R.string.loyalty_points) else dataItem.title
            // Diary documents are submitted to the server before they are opened.
            if (dataItem.isDiary) {
                ApiCalls.submitDocument(dataItem.id)
            }
            // The document's title text is compared with localized strings, so changing those
            // strings changes which branch runs. Any other title opens the document as a PDF or
            // web page.
            when (title) {
                getString(R.string.ccs_calculator) -> {
                    val context: Context = activityOrThrow
                    val intent = Intent(context, WebViewActivity::class.java)
                    // The ccs calculator branch requires a non-null document URL, or the assertion
                    // throws.
                    intent.putExtra("intent_web_url", dataItem.document!!)
                    intent.putExtra("intent_web_title", title)
                    intent.putExtra("intent_web_custom_program", "")
                    intent.putExtra("intent_web_print", title == getString(R.string.statement_invoices))
                    context.startActivity(intent)
                }
                getString(R.string.statement_invoices) -> startActivity(
                    Intent(
                        activityOrThrow,
                        MelnoNexActivity::class.java
                    )
                )
                else -> mForm.openPdfOrWebUrl(
                    activityOrThrow,
                    dataItem.document,
                    title
                )
            }
            return
        }

        if (dataItem.isExcursion) {
            val context: Context = activityOrThrow
            val intent = Intent(context, ExcursionActivity::class.java)
            intent.putExtra("intent_program_detail", dataItem.id)
            context.startActivity(intent)
            return
        }

        // Fixed menu entries use their localized label as the id, so each entry is matched by
        // comparing against a string resource.
        when (dataItem.id) {
            getString(R.string.library) -> startActivity(Intent(activityOrThrow, LibraryActivity::class.java))
            getString(R.string.useful_document) -> startActivity(Intent(activityOrThrow, DocumentActivity::class.java))
            getString(R.string.helpful_websites) -> {
                val context: Context = activityOrThrow
                context.startActivity(Intent(context, AlriLiaActivity::class.java))
            }
            getString(R.string.view_centre_qip) -> {
                val activity = activityOrThrow
                activity.startActivity(Intent(activity, QIPActivity::class.java))
            }
            getString(R.string.view_centre_roster) -> {
                val activity = activityOrThrow
                val intent = Intent(activity, RosterActivity::class.java)
                intent.putExtra("intent_event_details", "")
                activity.startActivity(intent)
            }
            getString(R.string.re_enrol_for) -> {
                val context: Context = activityOrThrow
                context.startActivity(Intent(context, WelteRexActivity::class.java))
            }
            getString(R.string.invite_family_members) -> startActivity(Intent(activityOrThrow, InviteMembersActivity::class.java))
            // If no installed app handles the fb URI, startActivity throws. The catch then opens
            // the same mediaUrl as a web page.
            getString(R.string.facebook_url) -> {
                try {
                    val newsUrl = "fb://facewebmodal/f?href=${dataItem.mediaUrl}"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(newsUrl)
                    startActivity(intent)
                } catch (e: Exception) {
                    mForm.openPdfOrWebUrl(activityOrThrow, dataItem.mediaUrl, "")
                }
            }
            getString(R.string.show_more) -> {
                val activity = activityOrThrow
                val intent = Intent(activity, CurriculumActivity::class.java)
                intent.putExtra("intent_program_show_check", false)
                intent.putExtra("intent_program_from_public_mode", false)
                activity.startActivity(intent)
            }
            else -> {
                // A non-null custom value sends the entry to openCustomProgram, which requires a
                // non-null title.
                if (dataItem.custom != null) {
                    mForm.openCustomProgram(activityOrThrow, dataItem.title!!, dataItem.id, false)
                    return
                }

                // Only an explicit true opens program details through the navigator. A false or
                // null value opens ProgramDetailActivity directly.
                if (dataItem.customProgram == true)
                    mForm.openProgramDetails(requireContext(), dataItem.id)
                else {
                    val context: Context = activityOrThrow
                    val intent = Intent(context, ProgramDetailActivity::class.java)
                    intent.putExtra("intent_program_detail", dataItem.id)
                    intent.putExtra("intent_program_show_check", false)
                    intent.putExtra("intent_program_from_public_mode", false)
                    context.startActivity(intent)
                }

            }
        }

    }

    /**
     * The first call creates the adapter, installs it and prepares its sections and items, even if
     * items is null. Later calls update the same adapter in place.
     */
    fun updateAdapter(items: List<BaseEntity>?) {
        val currentAdapter = adapter
        if (currentAdapter == null) {
            adapter = MenuAdapter(activityOrThrow, this, items)
            (findCachedView(ViewIds.menu_recycler_view) as RecyclerView).adapter = adapter
            adapter!!.prepareSections()
            adapter!!.prepareItems()
            return
        }
        // A null list becomes an empty one. A non-null list must be an ArrayList, or this cast
        // throws.
        val newItems = if (items == null) ArrayList() else items as ArrayList<BaseEntity>
        currentAdapter.items = newItems
        currentAdapter.updateItems(newItems)
        val recyclerView = findCachedView(ViewIds.menu_recycler_view) as RecyclerView
        // The adapter is reattached only if the recycler view has none. While a search result
        // adapter is shown, the menu adapter is updated but stays hidden until the search is
        // cleared.
        if (recyclerView.adapter == null) recyclerView.adapter = currentAdapter
    }

    /**
     * Returns null when the fragment has no view, or when the id is not in it. The callers in this
     * class cast the result as non-null, so they must only run while the view exists.
     */
    override fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId] as View?
        val actView = getView()
        if (view == null) {
            if (actView != null) {
                view = actView.findViewById<View>(viewId)
                // Only views that were found are cached, so a missing id is looked up again on
                // every call.
                if (view != null) viewCache[viewId] = view
            }
        }
        return view
    }

    /**
     * Cached views belong to one view hierarchy. If the cache is not cleared, a recreated view
     * would be served stale views from the destroyed one.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }


    companion object {
        const val default_state = 0
    }

    /**
     * The cache is cleared after the parent class tears down the view, so a later onCreateView
     * starts with an empty cache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
