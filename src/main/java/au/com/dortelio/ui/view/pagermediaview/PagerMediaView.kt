/*
 * Wraps a media pager and its page indicator, both inflated from one layout. setMedia splits a
 * comma-separated string of media URLs into pages and shows the indicator only when there is more
 * than one page.
 */
package au.com.dortelio.ui.view.pagermediaview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import au.com.dortelio.eikoh.R
import kotlinx.android.synthetic.main.layout_pager_media_view.view.view_media_pager
import kotlinx.android.synthetic.main.layout_pager_media_view.view.view_pager_indicator
import listener.MediaClickListener
import app.media2.MediaPagerAdapter

class PagerMediaView : LinearLayout {

    /**
     * All three constructors inflate the same layout into this view, so the pager and indicator
     * exist whichever constructor runs.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_pager_media_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        View.inflate(context, R.layout.layout_pager_media_view, this)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_pager_media_view, this)
    }

    fun setMedia(mediaUrl: String, onViewClick: MediaClickListener) {
        // An empty string returns early, leaving the pager and indicator visibility as the layout
        // set them.
        if (mediaUrl.isEmpty()) return
        view_media_pager.visibility = View.VISIBLE
        // Trailing empty pieces are dropped but inner ones are kept: a,b, gives two URLs, while
        // a,,b gives three, with an empty one in the middle.
        val images: Array<String> =
            mediaUrl.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        view_media_pager.adapter =
            MediaPagerAdapter(
                context,
                images,
                onViewClick
            )
        // A single URL, for example from a,, hides the indicator.
        if (images.size > 1) {
            view_pager_indicator.setViewPager(view_media_pager)
            view_pager_indicator.visibility = View.VISIBLE
        } else view_pager_indicator.visibility = View.GONE
    }
}
