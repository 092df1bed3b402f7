/*
 * Lists YouTube feeds in a recycler and opens a tapped feed in the preview screen. initData
 * registers this activity as the view, wires pull-to-refresh, sets a one-column layout and asks
 * the view model to load feeds. The view model then passes the list back through showYoutubeFeeds,
 * which chooses the column count and installs a new adapter. Taps come back through onItemClick,
 * with the tapped feed as its data argument.
 */
package au.com.dortelio.ui.schoolingonline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.YoutubeFeed
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.preview.PreviewActivity
import au.com.dortelio.ui.view.CustomTextView
import j7.SchoolingOnlineAdapter
import j7.SchoolingOnlineRefreshListener
import j7.SchoolingOnlineView
import j7.SchoolingOnlineViewModel
import listener.OnItemClickListener

class SchoolingOnlineActivity : BaseViewModelActivity<SchoolingOnlineView, SchoolingOnlineViewModel>(),
    SchoolingOnlineView,
    OnItemClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_schooling_online
    }

    override fun getPresenterClass(): Class<SchoolingOnlineViewModel> {
        return SchoolingOnlineViewModel::class.java
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Done before loadFeeds so the loaded feeds have a view to be delivered to.
        attachView(this)
        findViewById<SwipeRefreshLayout>(R.id.schooling_online_refresh_layout).setOnRefreshListener(SchoolingOnlineRefreshListener(this))
        // A single column is only a placeholder until showYoutubeFeeds replaces this layout
        // manager.
        val layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.schooling_online_recycler_view).layoutManager = layoutManager
        presenter.loadFeeds()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // INVISIBLE hides the right button but keeps its space, so the toolbar title stays where
        // it is.
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_right).visibility = View.INVISIBLE
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).text = getString(R.string.schooling_online)
    }


    override fun onItemClick(position: Int, view: View, data: Any?) {
        // The cast throws if data is null or is not a YoutubeFeed.
        val youtubeFeed = (data as YoutubeFeed)
        val youtubeLink = "https://www.youtube.com/watch?v=${youtubeFeed.videoId}"
        val previewIntent = Intent(this, PreviewActivity::class.java)
        previewIntent.putExtra("intent_preview_media", youtubeLink)
        // False marks the media as a remote link rather than a local file.
        previewIntent.putExtra("intent_preview_is_local", false)
        previewIntent.putExtra("intent_preview_media_post", DEFAULT_FLAG)
        startActivity(previewIntent)
    }

    override fun showYoutubeFeeds(feeds: List<YoutubeFeed>) {
        // Two columns when the tablet variant of layout_tablet is in use
        val isTablet = LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById<View>(R.id.layout_tablet) != null
        val span = if (isTablet) 2 else 1
        val layoutManager = StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.schooling_online_recycler_view).layoutManager = layoutManager
        // Each call builds a fresh adapter, so every delivery of feeds replaces the whole list.
        findViewById<RecyclerView>(R.id.schooling_online_recycler_view).adapter = SchoolingOnlineAdapter(this, feeds)
    }

    companion object {
        /**
         * Sent as the intent_preview_media_post extra for every feed opened from this screen.
         */
        const val DEFAULT_FLAG = 0

    }

}
