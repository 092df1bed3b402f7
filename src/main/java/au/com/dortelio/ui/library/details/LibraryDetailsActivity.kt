/*
 * Shows the library items for the id passed in the intent, and lets the user borrow, return or
 * like an item from its row. The id is kept in the recycler view's tag, so `loadDetails` can
 * reload from the refresh gesture or after an error. `borrow` and `like` build a JSON body from
 * `UserSession` values plus the item id and send it. The results go to presenter-bound callbacks.
 * `showError` turns server result codes into messages and then reloads the details.
 */
package au.com.dortelio.ui.library.details

import android.os.Bundle
import android.view.View
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.LibraryEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import bm.d_2
import app.checklist.ChecklistClickListener as SendClickListener
import com.google.android.gms.internal.ads.f20
import com.google.gson.JsonObject
import app.norrotia.ui.DocumentFilterHandler as PresenterErrorHandler
import jm.a_2
import app.listener.LogFormatter as JsonHelper
import kotlinx.android.synthetic.main.activity_library_details.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import library.ErrorConsumer
import library.LibraryAdapter
import library.LibraryPresenter
import library.LibraryView
import listener.OnItemClickListener
import rl.b_2
import app.analytics.UserSession
import library.BorrowCallback
import library.ReloadConsumer
import yl.e_2

class LibraryDetailsActivity : BaseViewModelActivity<LibraryView, LibraryPresenter>(),
    LibraryView, OnItemClickListener {

    companion object {
        const val defaultIndex = 0
    }

    override fun onItemClick(position: Int, view: View, item: Any?) {
        val entity = item as LibraryEntity
        // Clicks on other views in the row are ignored. A null or non-`LibraryEntity` item throws
        // at the cast above.
        when (view.id) {
            R.id.item_library_detail_btn_borrow -> borrow(entity)
            R.id.item_library_detail_btn_like   -> like(entity)
        }
    }

    private fun borrow(entity: LibraryEntity) {
        val presenter = getPresenter()
        val bookId = entity.id
        // The action flips the item's current state: a checked item is sent as "returned" and an
        // unchecked one as "borrowed".
        val status = if (entity.isChecked) "returned" else "borrowed"
        presenter.view?.showLoading()
        val item = JsonObject()
        item.addProperty("CentreId", UserSession.getCentreId())
        item.addProperty("Centre", UserSession.getCentreName())
        item.addProperty("UserId", UserSession.getUserId())
        item.addProperty("Token", UserSession.getToken())
        item.addProperty("Username", UserSession.getUsername())
        val body = JsonHelper.addPairs(item, "Id", bookId, "Status", status)
        val request = f20.d(body, "item", item).rxDataApi.borrowLibraryItem(body)
        d_2(request, b_2.a()).c(a_2.a)
            .a(e_2(BorrowCallback(presenter, status), ErrorConsumer(presenter, status)))
    }

    private fun like(entity: LibraryEntity) {
        val presenter = getPresenter()
        val bookId = entity.id
        presenter.view?.showLoading()
        val item = JsonObject()
        item.addProperty("CentreId", UserSession.getCentreId())
        item.addProperty("Centre", UserSession.getCentreName())
        item.addProperty("UserId", UserSession.getUserId())
        item.addProperty("Token", UserSession.getToken())
        // Unlike `borrow`, the username is added through `addPairs` together with the id, and no
        // status is sent.
        val body = JsonHelper.addPairs(item, "Username", UserSession.getUsername(), "Id", bookId)
        val request = f20.d(body, "item", item).rxDataApi.likeLibraryItem(body)
        d_2(request, b_2.a()).c(a_2.a)
            .a(e_2(ReloadConsumer(presenter, bookId), PresenterErrorHandler(3, presenter)))
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)

        val id = intent.getStringExtra("intent_curriculum_program_id")
        // With a missing or empty id, the screen closes before any list setup, so `loadDetails`
        // never runs without a tag.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }

        // The tag is the only place `loadDetails` reads the id from. It must be set before the
        // first `loadDetails` call.
        library_detail_recycler_view.tag = id
        val layoutManager = LinearLayoutManagerWrapper(1, false)
        library_detail_recycler_view?.let {
            it.setHasFixedSize(false)
            it.layoutManager = layoutManager
        }

        details_btn_send.setOnClickListener(SendClickListener(1, this, id))
        library_detail_refresh_layout.setOnRefreshListener { loadDetails() }

        showLoading()
        loadDetails()
    }

    fun loadDetails() {
        // The cast assumes `initData` stored a String id in the tag.
        val id = library_detail_recycler_view.tag as String

        // The second argument is false on every call from this screen.
        getPresenter().loadDetails(id, false)
    }

    override fun showItems(items: ArrayList<LibraryEntity>, hasMore: Boolean) {
        library_detail_recycler_view.adapter = LibraryAdapter(this, items)
        if (hasMore) {
            // When there is more, the list scrolls to the last row. For 5 items it goes to index
            // 4, and an empty list falls back to 0.
            val lastIndex = if (items.isEmpty()) 0 else items.size - 1
            library_detail_recycler_view.smoothScrollToPosition(lastIndex)
        }
    }

    override fun showError(error: String?, borrowStatus: String?) {
        // A null or empty error only hides the loader, and the list is not reloaded.
        if (error.isNullOrEmpty()) {
            hideLoading()
            return
        }
        // Messages appear only when the status is not "returned". A null status counts as not
        // returned, and other error codes show nothing.
        if (borrowStatus != "returned") {
            if (error == "updated") {
                showMessageRes(R.string.you_reserved_the_book)
            } else if (error == "not_available") {
                showMessageRes(R.string.book_is_not_available)
            }
        }

        // Any non-empty error reloads the details. For example, status "borrowed" with
        // "not_available" shows the not-available message and then reloads.
        loadDetails()
    }

    override fun getLayoutResId(): Int = R.layout.activity_library_details

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        // `INVISIBLE` keeps the button's space in the toolbar, so the title position does not
        // change.
        toolbar_btn_right.visibility = View.INVISIBLE
        toolbar_txt_title.setText(R.string.library)
    }

    override fun refreshData() {
        // Clears the message field next to the send button.
        details_edt_message.setText("")
    }

    override fun getPresenterClass(): Class<LibraryPresenter> = LibraryPresenter::class.java
}
