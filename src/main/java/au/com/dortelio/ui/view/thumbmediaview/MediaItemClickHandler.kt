/*
 * Opens a tapped thumbnail from a comma-separated list of media URLs. PDF links go to the
 * navigator; any other URL opens PreviewActivity with the whole list and the tapped index.
 */
package au.com.dortelio.ui.view.thumbmediaview

import android.content.Intent
import android.view.View
import app.config.NavigatorHolder
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.preview.PreviewActivity
import listener.MediaClickListener

class MediaItemClickHandler(private val activity: BaseActivity, private val mediaUrl: String) :
  MediaClickListener {

  override fun onItemClick(position: Int, view: View, extra: Any?) {
    // The position must fall inside this split. An index past the end throws instead of opening
    // anything.
    val urls = mediaUrl.split(",")
    if (urls[position].endsWith(".pdf")) {
      NavigatorHolder.Navigator.openPdfOrWebUrl(activity, urls[position], "")
    } else {
      val intent = Intent(activity, PreviewActivity::class.java)
      // The preview gets the unsplit string plus the index, not only the tapped URL, so it can
      // show the whole set.
      intent.putExtra("intent_preview_media", mediaUrl)
      intent.putExtra("intent_preview_is_local", false)
      intent.putExtra("intent_preview_media_post", position)
      activity.startActivity(intent)
    }
  }

  override fun onDoubleTap(view: View) {

  }

}
