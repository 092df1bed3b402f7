/*
 * Opens a card's media item when it is tapped in the media pager. PDFs go to the PDF or web
 * viewer; anything else opens PreviewActivity at the tapped position with the full comma-separated
 * URL list.
 */
package au.com.dortelio.ui.board.addcard

import android.content.Intent
import android.view.View
import app.config.NavigatorHolder
import listener.MediaClickListener
import au.com.dortelio.entity.BoardEntity
import au.com.dortelio.ui.preview.PreviewActivity

class BoardMediaClickListener(
    private val entity: BoardEntity,
    private val activity: AddBoardCardActivity
) : MediaClickListener {

    override fun onItemClick(index: Int, view: View, obj: Any?) {
        // mediaUrl must be non-null. This listener is attached in initData only when mediaUrl is
        // not empty.
        entity.mediaUrl!!.split(",").let {
            if (it[index].endsWith(".pdf")) {
                NavigatorHolder.Navigator.openPdfOrWebUrl(activity, it[index], "")
            } else {
                val intent = Intent(activity, PreviewActivity::class.java)
                intent.putExtra("intent_preview_media", entity.mediaUrl)
                intent.putExtra("intent_preview_is_local", false)
                intent.putExtra("intent_preview_media_post", index)
                activity.startActivity(intent)
            }
        }
    }

    override fun onDoubleTap(view: View) {
    }
}
