/*
 * A layout that renders a media URL list as either a thumbnail view or a pager view, chosen by a
 * stored preference. Clicks go to the supplied listener, or to DefaultMediaClickListener when none
 * is given.
 */
package au.com.dortelio.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.pagermediaview.PagerMediaView
import au.com.dortelio.ui.view.thumbmediaview.ThumbMediaView
import listener.MediaClickListener
import prefs.AppPrefs

class MediaView(context: Context, attrs: AttributeSet)
    : LinearLayout(context, attrs) {

    fun setMedia(act: BaseActivity, mediaUrl: String, d: MediaClickListener?) {
        val dType = if (d != null) d else DefaultMediaClickListener(act, mediaUrl)
        // When the preferences are null or the key is unset, the value is true and the thumbnail
        // view is used.
        val type = AppPrefs.preferences?.getBoolean("pref_setting_timeline_type", true) ?: true
        val view = if (type) {
            (ThumbMediaView(context, null)).also { it.setMedia(mediaUrl, dType) }
        } else {
            (PagerMediaView(context, null)).also { it.setMedia(mediaUrl, dType) }
        }
        view.apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
            // Each call appends a new child that fills the width and wraps its height. Views added
            // by earlier calls are not removed.
            this@MediaView.addView(this) }
    }

    /**
     * Uses the default click handling that is built from act and mediaUrl.
     */
    fun setMedia(act: BaseActivity, mediaUrl: String) {
        setMedia(act, mediaUrl, null)
    }
}
