/*
 * Shows either one media item or a swipeable set, depending entirely on the extras of the
 * launching intent. When the local flag is set, a serialized MediaEntity plays in the VideoView
 * (video or audio) or is drawn in the image button, and optional cancel and continue buttons are
 * wired. Otherwise a comma-separated string is split and handed to a ViewPager adapter. Every view
 * goes through findCachedView, which stores found views in viewCache, so the repeated lookups and
 * casts in initData share one findViewById per id.
 */
package au.com.dortelio.ui.preview

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import app.camera.DialogActionClickListener
import app.config.UiUtils
import app.editmedia.EditMediaTask
import app.home.MediaClickListener
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.EntityStringUtils
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomImageButton
import preview.PreviewPagerAdapter

class PreviewActivity : BaseActivity() {
    private val viewCache = mutableMapOf<Int, View?>()
    override fun getLayoutResId(): Int {
            return R.layout.activity_preview_media
        }

    override fun initData(bundle: Bundle?) {
        // The local flag chooses between previewing a single serialized MediaEntity and paging
        // through entries passed as one string; it defaults to false, so an intent without it
        // takes the paged branch.
        if (intent.getBooleanExtra("intent_preview_is_local", false)) {
            val hasButton = intent.getBooleanExtra("intent_preview_has_button", false)
            // A missing or null media extra closes the screen and returns at once, so nothing
            // below ever runs without a media entity.
            val media = intent.getSerializableExtra("intent_preview_media") as MediaEntity?
                    ?: run {
                        finish()
                        return
                    }

            // Audio takes the same VideoView path as video, so it gets playback controls instead
            // of a thumbnail.
            if (media.isVideo() || media.mediaType == "audio") {
                (findCachedView(ViewIds.preview_imv) as CustomImageButton).visibility = View.GONE
                (findCachedView(ViewIds.preview_vv) as VideoView).visibility = View.VISIBLE
                // The controller is anchored to the VideoView and drives it, so its playback
                // controls attach to that view.
                val mediaController = MediaController(this@PreviewActivity)
                mediaController.setAnchorView(findCachedView(ViewIds.preview_vv) as VideoView)
                mediaController.setMediaPlayer(findCachedView(ViewIds.preview_vv) as VideoView)
                (findCachedView(ViewIds.preview_vv) as VideoView).setMediaController(mediaController)
                (findCachedView(ViewIds.preview_vv) as VideoView).setVideoURI(Uri.parse(media.data))
                (findCachedView(ViewIds.preview_vv) as VideoView).start()
                // EditMediaTask runs on the main thread 500 ms after playback starts, and the same
                // controller is passed to it.
                Handler(Looper.getMainLooper()).postDelayed(
                    EditMediaTask(1, this, mediaController),
                    500
                )
            } else {
                (findCachedView(ViewIds.preview_vv) as VideoView).visibility = View.GONE
                (findCachedView(ViewIds.preview_imv) as CustomImageButton).visibility = View.VISIBLE
                UiUtils.loadThumbnail(
                    this,
                    findCachedView(ViewIds.preview_imv) as CustomImageButton,
                    media,
                    true,
                    false
                )
            }
            // The cancel and continue buttons stay in their layout state unless the caller asks
            // for them; continue receives the same media entity that is being previewed.
            if (hasButton) {
                (findCachedView(ViewIds.preview_btn_cancel) as CustomClickTextView).visibility = View.VISIBLE
                (findCachedView(ViewIds.preview_btn_continue) as CustomClickTextView).visibility = View.VISIBLE

                (findCachedView(ViewIds.preview_btn_cancel) as CustomClickTextView).setOnClickListener(
                    DialogActionClickListener(this, 3)
                )
                (findCachedView(ViewIds.preview_btn_continue) as CustomClickTextView).setOnClickListener(
                    MediaClickListener(1, media, this)
                )
            }
        } else {
            // The position defaults to 0, so the pager opens at the first entry when none is
            // passed.
            val media = intent.getStringExtra("intent_preview_media")
            val position = intent.getIntExtra("intent_preview_media_post", 0)
            (findCachedView(ViewIds.preview_vv) as VideoView).visibility = View.GONE
            (findCachedView(ViewIds.preview_viewpager) as ViewPager).visibility = View.VISIBLE
            media?.apply {
                // EntityStringUtils splits the string on commas, and the resulting array becomes
                // the adapter's items.
                val items = EntityStringUtils.split(",", this).toTypedArray()
                with(findCachedView(ViewIds.preview_viewpager) as ViewPager) {
                    // Keeps up to three pages on each side of the current one alive, so nearby
                    // swipes do not rebuild them.
                    offscreenPageLimit = 3
                    adapter =
                            PreviewPagerAdapter(
                                this@PreviewActivity.supportFragmentManager,
                                items
                            )
                    // This is set after the adapter so that the requested page exists when it is
                    // selected.
                    currentItem = position
                }
            } ?: run { finish() }
        }
    }

    /**
     * The first call for an id uses findViewById and stores the view. Later calls return the
     * stored view. A null result is never stored, so an id missing from the layout is searched
     * again on every call.
     */
    override fun findCachedView(id: Int): View? =
            (viewCache[id] ?: findViewById<View?>(id)?.also {
                viewCache[id] = it
            })

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_VALUE9 = 0

    }
}
