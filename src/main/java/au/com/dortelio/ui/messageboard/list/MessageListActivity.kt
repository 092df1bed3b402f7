/*
 * Shows a paged, searchable message board list or, when the intent carries a program detail
 * string, one fixed detail list without search, pull-to-refresh or add. Loads are requested from
 * MediaListPresenter, and the MediaListView callbacks such as showMediaList fill allMedia with
 * every loaded item and libraryItems with the ones not blocked in preferences; copies of the
 * latter go to MessageBoardAdapter. Paging uses the unfiltered count as the next offset. Refresh,
 * search, clear and a successful add reload from offset zero and replace both lists. Back
 * navigation depends on whether a push opened the screen.
 */
package au.com.dortelio.ui.messageboard.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.messageboard.add.AddMessageActivity
import au.com.dortelio.ui.view.CustomEditText
import prefs.AppPrefs
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_message_list.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.messageboard.MediaListPresenter
import app.messageboard.MediaListView
import app.messageboard.MessageBoardAdapter
import app.messageboard.SearchResetOnRefresh
import listener.CollageLoadMoreCallback
import search.SearchCallback
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils

class MessageListActivity : BaseViewModelActivity<MediaListView, MediaListPresenter>(), MediaListView,
    MessageBoardAdapter.MessageListener {

    /**
     * A non-empty value selects detail mode: no paging, search, pull-to-refresh or add button, and
     * back may lead to the list.
     */
    private var programDetail = ""
    /**
     * Every item loaded so far, blocked ones included; its size is the offset of the next page.
     */
    private var allMedia = ArrayList<MediaEntity>()
    /**
     * The items shown, which is allMedia minus blocked ids; adapter positions index into this
     * list.
     */
    private var libraryItems = ArrayList<MediaEntity>()
    private var openFromPush = false
    override fun getLayoutResId(): Int {
        mScreenName = "MessageListActivity"
        return R.layout.activity_message_list
    }
    private val adapter = MessageBoardAdapter(ctx = this, mListener = this)
    /**
     * Search term sent with each load; "-" is the value set when no search text applies, at start
     * and after clearing.
     */
    var filter = "-"

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        // Parent users go to the main screen, and users without the staff diary preference go
        // elsewhere, before any view setup runs.
        if (UiUtils.isParentUser()) {
            Navigator.openMain(context = this)
            return
        }
        if (!(AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_STAFF_DIARY", false) ?: false)) {
            Navigator.openTeldaDex(act = this, isSelectTaskFromLogin = true)
            finish()
            return
        }
        UiUtils.setupRecyclerView(
            this,
            message_list_recycler_view,
            true,
            false
        )
        // Callers must supply this extra, with an empty string for list mode; when it is absent
        // the cast to String throws.
        programDetail = intent.getStringExtra("intent_program_detail") as String

        // Views of type 1 are never kept in the recycled pool
        fun RecyclerView.setRecyclerViewPool() {
            recycledViewPool.setMaxRecycledViews(1, 0)
        }

        message_list_recycler_view.run {
            setRecyclerViewPool()
            adapter = this@MessageListActivity.adapter
            addOnScrollListener(object : CollageLoadMoreCallback() {
                override fun onScrollStarted() {
                    hideSearchKeyboard(this@MessageListActivity)
                }

                override fun onScrollEnded() {
                    hideSearchKeyboard(this@MessageListActivity)
                }

                // Paging runs only in list mode. The isRefreshing guard drops scroll triggers
                // while a load is running, so one page is not requested twice. Example: 20 items
                // loaded with 2 blocked shows 18 rows, yet the next request uses offset 20.
                override fun onLoadMore() {
                    if (programDetail.isEmpty()) {
                        if (message_list_rl.isRefreshing) return
                        message_list_rl.isRefreshing = true
                        val offset = allMedia.size
                        // An empty search box keeps the previous filter rather than resetting it
                        // to "-".
                        if (message_list_search_view.searchText.isNotEmpty()) {
                            filter = message_list_search_view.searchText
                        }
                        loadMessageList(offset = offset, append = true)
                    }
                }

                override fun onScrollStopped() {
                    hideSearchKeyboard(this@MessageListActivity)
                }
            })
        }
        openFromPush = intent.getBooleanExtra("intent_open_from_push", false)
        if (programDetail.isNotEmpty()) {
            presenter.run {
                fun getMediaDetails() {
                    getMediaDetailList(programDetail)
                }
                getMediaDetails()
            }
            // Detail mode fixes the content: swipe refresh is disabled, and search and the add
            // button are hidden.
            message_list_rl.isEnabled = false
            message_list_search_view.visibility = View.GONE
            toolbar_btn_right.visibility = View.INVISIBLE

        } else {
            fun setupSwipeRefreshLayout() {
                message_list_rl.setOnRefreshListener(SearchResetOnRefresh(this))
            }
            setupSwipeRefreshLayout()
            fun setUpSearchView() {
                message_list_search_view.setSearchHint(getString(R.string.search_message_hint))
                message_list_search_view.setCallback(object : SearchCallback {
                    // A new query restarts from offset 0 and replaces the lists, then closes the
                    // soft keyboard if a view has focus.
                    override fun onSearchSubmit(query: String) {
                        filter = query
                        loadMessageList(offset = 0, append = false)
                        message_list_rl.isRefreshing = true
                        val currentFocus = currentFocus
                        if (currentFocus != null) {
                            val imm = getSystemService("input_method") as InputMethodManager
                            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }
                    }

                    override fun onSearchTextChanged(filter: String) {

                    }

                    // Clearing restores the "-" filter and reloads the first page.
                    override fun onSearchCleared() {
                        filter = "-"
                        message_list_rl.isRefreshing = true
                        loadMessageList(offset = 0, append = false)
                    }
                })
            }
            setUpSearchView()
            message_list_btn_mark_all_read.setOnClickListener {
                presenter.run {
                    fun markAllAsRead() {
                        markAllRead()
                    }
                    markAllAsRead()
                }
            }
            // Initial list load with no search term, then the unread count request.
            message_list_rl.isRefreshing = true
            filter = "-"
            loadMessageList(offset = 0, append = false)
            presenter.run {
                fun getUnreadMessages() {
                    getUnreadCount()
                }
                getUnreadMessages()
            }
        }
    }

    /**
     * A push-opened detail screen starts a list screen with an empty detail and the push flag
     * kept, so back from that list leads to main. A push-opened list goes to main. Otherwise the
     * base behaviour runs.
     */
    override fun hideKeyboardAndFinish() {
        if (openFromPush && programDetail.isNotEmpty()) {
            val open = openFromPush
            val intent = Intent(this, MessageListActivity::class.java)
            intent.putExtra("intent_program_detail", "")
            intent.putExtra("intent_open_from_push", open)
            startActivity(intent)
        } else if (openFromPush) {
            Navigator.openMain(context = this)
        } else {
            super.hideKeyboardAndFinish()
        }
    }

    /**
     * Block ids come from a comma-separated preference with empty parts dropped. Example: "12,,34"
     * blocks ids "12" and "34". A missing preference gives "" and so blocks nothing, and a null
     * preferences object gives an empty list.
     */
    private fun filterOutBlockedMedia(itemsList: List<MediaEntity>): ArrayList<MediaEntity> {
        return ArrayList<MediaEntity>().apply {
            val blockIds = (AppPrefs.preferences?.getString("pref_message_block_ids", "")?.split(",") ?: listOf())
                .filter {
                    it.isNotEmpty()
                }
            itemsList.forEach {
                if (!blockIds.contains(it.id)) {
                    add(it)
                }
            }
        }
    }

    /**
     * Every load goes through here with the current filter; the spinner turns on before the
     * request and showMediaList turns it off.
     */
    fun loadMessageList(offset: Int, append: Boolean) {
        message_list_rl.isRefreshing = true
        presenter.run {
            fun getMessageBoardList() {
                getMessageBoard(this@MessageListActivity, offset, filter, append)
            }
            getMessageBoardList()
        }
    }

    /**
     * Any OK result, including one from the add screen, reloads from the first page whatever the
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            loadMessageList(offset = 0, append = false)
        }
    }

    override fun showMediaList(mediaList: ArrayList<MediaEntity>?, canLoadMore: Boolean) {
        // A null list closes the screen.
        if (mediaList == null) {
            finish(); return
        }
        message_list_rl.isRefreshing = false
        // When canLoadMore is true the page is appended to both lists; otherwise both lists are
        // replaced with this page.
        if (canLoadMore) {
            allMedia.addAll(mediaList)
            libraryItems.addAll(filterOutBlockedMedia(mediaList))
        } else {
            allMedia = mediaList
            libraryItems = filterOutBlockedMedia(mediaList)
        }
        // A new ArrayList is passed, so later edits to libraryItems do not reach the adapter's
        // list except through setItems or removeMedia.
        adapter.setItems(ArrayList(libraryItems))
        adapter.notifyDataSetChanged()
    }

    /**
     * position refers to libraryItems, the list the adapter shows. allMedia drops every entry with
     * the id, which lowers the next paging offset by that count.
     */
    override fun onMediaDeleted(position: Int, messageId: String) {
        showMessageRes(R.string.message_deleted)
        libraryItems.removeAt(position)
        allMedia.removeAll { it.id == messageId }
        adapter.removeMedia(messageId)
    }

    /**
     * Same removal as a delete, except that only the first allMedia entry with that id is removed.
     */
    override fun onMediaEdited(position: Int, messageId: String) {
        showMessageRes(R.string.message_deleted)
        libraryItems.removeAt(position)
        allMedia.indexOfFirst {
            it.id == messageId
        }.let {
            if (it >= 0) {
                allMedia.removeAt(it)
            }
        }
        adapter.removeMedia(messageId)
    }

    override fun refreshList() {
        loadMessageList(offset = 0, append = false)
    }

    override fun onRefresh() {
        loadMessageList(offset = 0, append = false)
    }

    /**
     * Opens the add screen with no program detail; the result comes back to onActivityResult.
     */
    override fun onRightButtonClick() {
        Intent(this, AddMessageActivity::class.java).apply {
            putExtra("intent_program_detail", null as Serializable?)
        }.run {
            startActivityForResult(this, 10)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_add)
        message_list_ll_filter.setOnClickListener { hideSearchKeyboard(this) }
        // The filter label opens the all/unread filter menu (ActionClickListener 4 builds it).
        message_list_tv_filter.setOnClickListener(app.camera.ActionClickListener(4, this))
    }

    override fun getPresenterClass() = MediaListPresenter::class.java
    /**
     * Shows the mark-all-read button when the argument is true and hides it otherwise.
     */
    override fun setRefreshing3(isRefreshing: Boolean) {
        message_list_btn_mark_all_read.isVisible = isRefreshing
    }

    /**
     * Back follows the same push-aware routing as hideKeyboardAndFinish.
     */
    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }

    companion object {
        const val TAG = 0

        /**
         * Acts only while the search box's edit text has focus, and uses the focused view's window
         * token to hide the soft keyboard. The scroll callbacks and taps on the filter area call
         * it.
         */
        fun hideSearchKeyboard(context: MessageListActivity) {
            if (context.message_list_search_view.findViewById<CustomEditText>(R.id.search_view_edt_search).isFocused) {
                val view = context.currentFocus
                view?.let {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(it.windowToken, 0)
                }
            }
        }
    }
}
