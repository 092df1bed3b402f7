/*
 * Shows a paged three-column grid of collage media, opens a preview for tapped items and saves the
 * ticked ones. Loading runs from loadCollage to the presenter's getCollage, which takes the
 * running offset, and back into showMedia. showMedia splits entries into grid cells, then builds
 * the adapter on a fresh load or refreshes it on a later page. collageItems and loadedCount are
 * shared state: a full reload clears both, while scrolling to the end appends to them. Saving
 * shows a progress dialog until the presenter answers through showMessage.
 */
package au.com.dortelio.ui.childrencollage

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.GridLayoutManagerWrapper

import app.clicks.MediaAdapter
import app.clicks.MediaPresenter
import app.clicks.MediaView2 as MediaView

import kotlinx.android.synthetic.main.activity_collage.*

import listener.CollageLoadMoreCallback
import listener.OnItemClickListener

import app.loading.ProgressDialog

class ChildCollageActivity : BaseViewModelActivity<MediaView, MediaPresenter>(),
    MediaView,
    OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Offset passed to getCollage. It counts entries as returned, before comma splitting, so it
     * can be smaller than collageItems.size; for example, a page of two entries, one holding
     * "a,b,c", adds 2 here but 4 cells to the list.
     */
    private var loadedCount = 0
    /**
     * Assigned only when the first non-null, non-load-more page reaches showMedia; the checkbox,
     * clear, save and load-more paths all read it, so they must not run before then.
     */
    private lateinit var mAdapter: MediaAdapter
    private val loadMoreListener = CollageLoadMoreListener()
    private val progressDialog = ProgressDialog()

    private val collageItems = arrayListOf<MediaEntity>()

    /*
        Collage Load More Listener
         */
    private inner class CollageLoadMoreListener : CollageLoadMoreCallback() {

        override fun onScrollStarted() {

        }

        // Passing true keeps the existing items and offset, so the next page is appended.
        override fun onLoadMore() {
            loadCollage(true)
        }

        override fun onScrollEnded() {

        }

        override fun onScrollStopped() {

        }
    }

    override fun getLayoutResId(): Int {
        mScreenName = "Album"
        return R.layout.activity_collage
    }

    override fun onRightButtonClick() {
        mAdapter.uncheckAll()
        updateActionButtons()
    }

    override fun initData(saveInstanceState: Bundle?) {
        super.initData(saveInstanceState)
        attachView(this)

        loadedCount = 0

        collage_refresh_layout.setOnRefreshListener(this)
        collage_recycler_view.addOnScrollListener(loadMoreListener)
        val layoutManager = GridLayoutManagerWrapper(3)

        collage_recycler_view.layoutManager = layoutManager
        loadCollage()
        child_collage_btn_save.setOnClickListener {
            saveCollage()
        }
    }

    override fun onRefresh() {
        loadedCount = 0
        loadCollage()
    }

    /**
     * Turns on the spinner, which only showMedia turns off; a fresh load empties the list and
     * restarts at offset 0.
     */
    private fun loadCollage(isLoadMore: Boolean = false) {
        collage_refresh_layout.isRefreshing = true
        if (!isLoadMore) {
            collageItems.clear()
            loadedCount = 0
        }
        getPresenter().getCollage(loadedCount, isLoadMore)
    }

    override fun showMedia(collage: ArrayList<MediaEntity>?, isLoadMore: Boolean) {
        if (collage != null) {
            loadedCount += collage.size
            collage.forEach {
                val url = it.mediaUrl!!
                // One entry may carry several comma-separated media urls
                if (url.contains(",")) {
                    // The original entry keeps the first url, and each later part becomes a new
                    // MediaEntity that copies only url and type, so "a,b,c" yields three grid
                    // cells.
                    val listUrls = url.split(",")
                    it.mediaUrl = listUrls[0]
                    collageItems.add(collageItems.size, it)
                    for (index in 1 until listUrls.size) {
                        val mediaItem = MediaEntity()
                        val nextUrl = listUrls[index]
                        mediaItem.mediaUrl =
                            if (it.isVideo && nextUrl.endsWith(".mov")) {
                                nextUrl.removeSuffix(".mov") + ".mp4"
                            } else {
                                nextUrl
                            }
                        mediaItem.mediaType = it.mediaType
                        collageItems.add(collageItems.size, mediaItem)
                    }
                } else {
                    if (it.isVideo && url.endsWith(".mov")) {
                        it.mediaUrl = url.removeSuffix(".mov") + ".mp4"
                    }
                    collageItems.add(collageItems.size, it)
                }
            }
            collage_refresh_layout.isRefreshing = false
            // Later pages reuse the adapter, which already holds collageItems, so a notify is
            // enough; a fresh load replaces the adapter and with it any checked state.
            if (isLoadMore) {
                mAdapter.notifyDataSetChanged()
            } else {
                mAdapter = MediaAdapter(this, this, collageItems)
                this.collage_recycler_view.adapter = mAdapter
            }
        } else {
            // A null result only stops the spinner; the list and offset stay as they were.
            collage_refresh_layout.isRefreshing = false
        }
    }

    override fun onItemClick(position: Int,
        view: View,
        item: Any?) {
        // Checkbox clicks only refresh the buttons. Any other click opens PreviewActivity with the
        // url, taken from a MediaEntity or else a String, plus the position.
        when (view.id) {
            R.id.item_collage_cb -> {
                updateActionButtons()
            }
            else -> {
                var url = ""
                if (item is MediaEntity) {
                    url = item.mediaUrl!!
                } else url = item as String
                val intent = Intent(this, PreviewActivity::class.java)
                intent.apply {
                    putExtra("intent_preview_media", url)
                    putExtra("intent_preview_is_local", false)
                    putExtra("intent_preview_media_post", position)
                }

                startActivity(intent)
            }
        }
    }

    override fun showMessage(message: String?,
        isSaved: Boolean) {

        // Any exception from dismissing is swallowed so the result is still reported.
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {

        }

        // After a save, checks are cleared and the buttons hidden; otherwise the message, or an
        // empty string if null, is shown.
        if (isSaved) {
            mAdapter.uncheckAll()
            showMessageRes(R.string.msg_media_is_saved)
            updateActionButtons()
        } else {
            showMessage(message ?: "")
        }

    }

    override fun setupToolbar() {
        super.setupToolbar()

        toolbar_txt_title.setText(R.string.filter_child_collage)

        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        // The clear button starts hidden but keeps its space, and updateActionButtons shows it
        // while items are checked.
        toolbar_btn_right.visibility = View.INVISIBLE
        toolbar_btn_right.setImageResource(R.drawable.ic_action_close)

    }

    override fun getPresenterClass() = MediaPresenter::class.java

    private fun updateActionButtons() {
        // The save button uses GONE, giving up its layout space, while the toolbar button uses
        // INVISIBLE and keeps it.
        if (mAdapter.getCheckedItems().size > 0) {
            child_collage_btn_save.visibility = View.VISIBLE
            toolbar_btn_right.visibility = View.VISIBLE
        } else {
            child_collage_btn_save.visibility = View.GONE
            toolbar_btn_right.visibility = View.INVISIBLE
        }
    }

    fun saveCollage() {
        // The isAdded check keeps the same dialog fragment from being shown twice when saving is
        // retried from onRequestPermissionsResult.
        if (!progressDialog.isAdded) {
            progressDialog.show(supportFragmentManager, "")
        }
        val medias = mAdapter.getCheckedItems()
        getPresenter().downloadImages(this, medias)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // saveCollage is retried only when every result is granted; empty results and any denial
        // do nothing, and the request code is not checked.
        if (grantResults.isNotEmpty()) {
            if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                return
            }
            saveCollage()
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
