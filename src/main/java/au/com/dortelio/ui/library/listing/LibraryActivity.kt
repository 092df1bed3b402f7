/*
 * Shows a paged, searchable list of library items in a RecyclerView, fetched from a remote data
 * API using the user id, token and centre id stored in app preferences. initData wires
 * pull-to-refresh, scroll paging, search and the filter controls, requests the category list, and
 * then loads the first page. Every reload goes through loadItems, whose result is handed to
 * success and error consumers along with an append flag; showItems takes a list and that same
 * flag. The fields libraryItems, filterType and sortOrder are shared state: loadItems reads them
 * to build the request, and showItems replaces or extends libraryItems.
 */
package au.com.dortelio.ui.library.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.LibraryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.library.add.AddLibraryItemActivity
import au.com.dortelio.ui.library.details.LibraryDetailsActivity
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.GridLayoutManagerWrapper
import au.com.dortelio.ui.view.searchview.SearchView
import callbacks.CallbackAdapter
import app.camera.ConfirmClickListener
import app.camera.DialogActionClickListener
import app.ui.ListDividerDecoration as ListItemDecoration
import app.listener.MenuClickListener
import app.listing.ActivityRefreshListener
import app.listing.LibraryAdapter
import app.listing.LibraryErrorConsumer
import app.listing.LibraryFilterMenuListener
import app.listing.LibraryPresenter
import app.listing.LibrarySuccessConsumer
import app.listing.ListingView
import mainthread.MainThreadSchedulers
import app.network.DataApiClient
import observers.CallbackObserver
import prefs.AppPrefs
import listener.CollageLoadMoreCallback
import listener.OnItemClickListener
import app.resources2.ViewIds
import schedulers.BackgroundSchedulers
import search.SearchCallback
import app.staff.select.ResultDispatcher
import io.reactivex.internal.operators.single.SingleObserveOn

/**
 * Serves both as the ListingView that LibraryPresenter works with and as the click listener for
 * list rows.
 */
class LibraryActivity : BaseViewModelActivity<ListingView?, LibraryPresenter>(), ListingView,
    OnItemClickListener {

    companion object {
        /**
         * Page value given to the pull-to-refresh listener; loadItems itself always starts at
         * offset 0 when not appending.
         */
        const val startPage = 0
    }

    override fun initData(b: Bundle?) {
        super.initData(b)
        // Runs before any request below, so the presenter already has this activity as its view
        // when the view?.showLoading() calls are made.
        attachView(this)

        (findCachedView(ViewIds.library_list_refresh_layout) as SwipeRefreshLayout)
            .setOnRefreshListener(ActivityRefreshListener(this, startPage))

        // The shelf drawable and bottom offset are drawn by ListDividerDecoration under each list
        // item.
        val drawable = ContextCompat.getDrawable(this, R.drawable.book_shelf_no_base)
        val lid = ListItemDecoration(drawable, resources.getDimensionPixelSize(
            R.dimen.list_item_bottom_decoration_offset))

        // Two columns when the tablet layout variant provides this view
        val b = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById<View?>(
            R.id.layout_tablet)
        // The probe layout is inflated without a parent only to see which resource variant is
        // active, and it is never attached.
        val lm = when (b) {
            null -> GridLayoutManagerWrapper(1)
            else -> GridLayoutManagerWrapper(2)
        }

        (findCachedView(ViewIds.library_list_recycler_view) as RecyclerView).apply {
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@LibraryActivity.adapter
            layoutManager = lm
            addItemDecoration(lid)
            addOnScrollListener(object : CollageLoadMoreCallback() {
                // Appending makes loadItems use the current list size as the offset, so each
                // scroll-to-end fetches the next page.
                override fun onLoadMore() = loadItems(true)
                override fun onScrollStarted() {}
                override fun onScrollStopped() {}
                override fun onScrollEnded() {}
            })
        }

        (findCachedView(ViewIds.library_list_tv_filter) as CustomTextView).setOnClickListener(
            DialogActionClickListener(this, 2))
        (findCachedView(ViewIds.library_list_imv_down) as CustomImageButton).setOnClickListener(
            ConfirmClickListener(this, 2))
        (findCachedView(ViewIds.toolbar_btn_filter) as AppCompatImageButton).setOnClickListener(
            MenuClickListener(4, this))

        (findCachedView(ViewIds.library_list_search_view) as SearchView).apply {
            getSearchView().setTextColor(
                ContextCompat.getColor(this@LibraryActivity, R.color.item_list_content))
            getSearchView().setHintTextColor(
                ContextCompat.getColor(this@LibraryActivity, R.color.excursion_edt_hint))
            setCallback(object : SearchCallback {

                // Submissions shorter than three characters after trimming do nothing; for example
                // "ab " trims to "ab" and is ignored.
                override fun onSearchSubmit(text: String) {
                    text.trim { it <= ' ' }.run {
                        if (isNotEmpty() && length >= 3) {
                            // Hide the soft keyboard before searching
                            currentFocus?.run {
                                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                                    windowToken, 0)
                            }
                            // loadItems reads the search text from the view itself, with its own
                            // trim, rather than using text.
                            loadItems(false)
                        }
                    }
                }

                override fun onSearchTextChanged(text: String) {}
                // Clearing reloads from offset 0, and with no search text loadItems falls back to
                // filterType.
                override fun onSearchCleared() = loadItems(false)
            })
        }

        getPresenter().run {
            view?.showLoading()
            // The request runs on the io scheduler and its result is delivered on the main thread;
            // missing preferences are sent as empty strings.
            SingleObserveOn(
                DataApiClient().rxDataApi.getLibraryCategories(
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                ).subscribeOn(BackgroundSchedulers.io),
                MainThreadSchedulers.mainThread()
            ).subscribe(CallbackObserver(
                ResultDispatcher(this, 3),
                CallbackAdapter(2, this)
            ))
        }
        // The first page is requested without waiting for the categories, so the two requests run
        // at the same time.
        loadItems(false)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_add)
        (findCachedView(ViewIds.toolbar_btn_filter) as AppCompatImageButton).setImageResource(R.drawable.ic_action_sort_alphabet)
        (findCachedView(ViewIds.toolbar_btn_filter) as AppCompatImageButton).setVisibility(View.VISIBLE)
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setVisibility(
            (AppPrefs.preferences?.getString("pref_user_type", "") ?: "").let { userType ->
                when {
                    // The add button is hidden when the user type is empty or "parent" in any
                    // case; for example "Parent" gives GONE and "staff" gives VISIBLE.
                    userType.isEmpty() || userType.equals("parent", ignoreCase = true) -> View.GONE
                    else -> View.VISIBLE
                }
            }
        )
    }

    override fun showItems(items: List<LibraryEntity>?, append: Boolean) {
        when {
            // When appending, a null or empty page leaves the list as it is, and nothing is added
            // while libraryItems is still null.
            append -> items?.takeUnless { it.isEmpty() }?.let { libraryItems?.addAll(it) }
            else -> libraryItems = items as ArrayList<LibraryEntity>?
        }
        when {
            // In the empty case the list is hidden but the adapter is not updated, so it keeps
            // whatever items it had before.
            libraryItems.isNullOrEmpty() -> {
                (findCachedView(ViewIds.library_list_recycler_view) as RecyclerView).visibility = View.GONE
                (findCachedView(ViewIds.library_list_txt_empty) as CustomTextView).visibility = View.VISIBLE
            }

            else -> {
                (findCachedView(ViewIds.library_list_recycler_view) as RecyclerView).visibility = View.VISIBLE
                (findCachedView(ViewIds.library_list_txt_empty) as CustomTextView).visibility = View.GONE
                adapter.setItems(libraryItems)
                // The whole data set is refreshed, because one path replaces the entire list and
                // the other appends to it.
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun loadItems(append: Boolean) {
        // With 40 items shown, an append request uses offset 40 and a fresh load uses offset 0;
        // pages are 20 items.
        val offset = if (append) libraryItems?.size ?: 0 else 0
        val filter = (findCachedView(ViewIds.library_list_search_view) as SearchView).getSearchText()
            .trim().toString()
            .let { keyword -> if (keyword.isEmpty()) filterType else "keyword_$keyword" }
        getPresenter().run {
            // sortOrder is read when the request is built, so a later change only applies to the
            // next load.
            val sortBy = this@LibraryActivity.sortOrder
            view?.showLoading()
            // Both consumers get the append flag, so they can tell a fresh page from an extra one.
            SingleObserveOn(
                DataApiClient().rxDataApi.getLibraryItems(
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "",
                    AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "",
                    AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                    filter,
                    sortBy,
                    20,
                    offset
                ).subscribeOn(BackgroundSchedulers.io),
                MainThreadSchedulers.mainThread()
            ).subscribe(CallbackObserver(
                LibrarySuccessConsumer(this, append),
                LibraryErrorConsumer(this, append)
            ))
        }
    }

    fun showFilterMenu() {
        val anchor = findCachedView(ViewIds.library_list_tv_filter) as CustomTextView
        val b = R.style.Custom_Popup_Background
        PopupMenu(this, anchor, 0, 0, b).apply {
            setOnMenuItemClickListener(LibraryFilterMenuListener(this@LibraryActivity))
            inflate(R.menu.library_filter)
            // The static menu entries come first and the server categories follow; if the
            // categories have not arrived yet, only the static ones appear.
            filterOptions?.forEach { filter ->
                menu.add(0, View.generateViewId(), 0, filter)
            }
        }.show()
    }

    override fun showCategories(categories: List<String>?) {
        // The categories are only stored here; they are used the next time showFilterMenu builds
        // the popup.
        filterOptions = categories
    }

    override fun onItemClick(position: Int, sharedElement: View, items: Any?) {
        startActivity(Intent(this, LibraryDetailsActivity::class.java).apply {
            // The row payload is cast to LibraryEntity, and its id travels under this extra key to
            // the details screen.
            putExtra("intent_curriculum_program_id", (items as LibraryEntity).id)
        })
    }

    override fun getPresenterClass(): Class<LibraryPresenter> {
        return LibraryPresenter::class.java
    }

    var libraryItems: ArrayList<LibraryEntity>? = null
    var filterOptions: List<String>? = null
    @JvmField var filterType = "all"
    @JvmField var sortOrder = "latest"
    val adapter = LibraryAdapter(this)

    /**
     * Maps view ids to views already found, so repeated findCachedView calls skip findViewById.
     */
    val viewCache = LinkedHashMap<Int, View>()
    override fun onRightButtonClick() {
        startActivity(Intent(this, AddLibraryItemActivity::class.java))
    }

    override fun getLayoutResId() = R.layout.activity_library

    /**
     * Only views that were found get cached; an id with no view is searched for again on each
     * call.
     */
    override fun findCachedView(id: Int): View? =
        (viewCache[id] as View?) ?: findViewById<View>(id)?.also { viewCache[id] = it }
}
