/*
 * Handles taps on media items, where mediaUrl is a comma-separated list and the position picks one
 * entry. Entries ending in ".pdf" open through the navigator. Any other entry opens
 * PreviewActivity with the whole list and the tapped position. Double taps do nothing.
 */
package au.com.dortelio.ui.view

import android.content.Intent
import android.view.View
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.preview.PreviewActivity
import listener.MediaClickListener
import app.config.NavigatorHolder

class DefaultMediaClickListener(
    private val activity: BaseActivity,
    private val mediaUrl: String) :
MediaClickListener {
    override fun onDoubleTap(view: View) { }
    override fun onItemClick(position: Int, view: View, item: Any?) {
        // For example, "a.jpg,b.pdf" at position 1 gives "b.pdf". A position past the last entry
        // throws.
        val mediaItems = mediaUrl.split(",")

        // The match is case-sensitive, so a name ending in ".PDF" goes to the preview.
        if (mediaItems[position].endsWith(".pdf")) {
            NavigatorHolder.Navigator.openPdfOrWebUrl(activity, mediaItems[position], "")
        } else {
            Intent(activity, PreviewActivity::class.java).apply {
                putExtra("intent_preview_media", mediaUrl)
                putExtra("intent_preview_is_local", false)
                putExtra("intent_preview_media_post", position)
                activity.startActivity(this)
            }
        }
    }
}
