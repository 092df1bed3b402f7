/*
 * Shows up to four media thumbnails from a comma-separated URL string in a horizontal row of four
 * slots inflated from one layout. setMedia splits the string, chooses which slots are visible and
 * a shared size value, then fills each of the first four slots through setImageView. setImageView
 * binds the image with MediaViewBinder and sends taps through a GestureDetector to the stored
 * MediaClickListener. Child views are found through findItemView, which caches every view it
 * finds. mItemClick is lateinit, so setMedia must run before any tap reaches TapGestureListener.
 */
package au.com.dortelio.ui.view.thumbmediaview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.MediaViewBinder
import app.config.UiUtils
import app.media.gesture.ThumbGestureTouchListener
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.RectangleImageView
import listener.MediaClickListener

class ThumbMediaView : LinearLayout {
  /**
   * Maps view ids to found children. The shown code only adds entries, so a cached view is reused
   * for the life of this view.
   */
  private val viewCache = mutableMapOf<Int, View>()
  /**
   * Assigned in setMedia. Reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var mItemClick: MediaClickListener

  /**
   * Each constructor forces horizontal orientation before inflating the four-slot layout into this
   * view.
   */
  constructor(context: Context) : super(context) {
    orientation = ORIENTATION_HORIZONTAL
    View.inflate(context, R.layout.layout_thumb_media_view, this)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    orientation = ORIENTATION_HORIZONTAL
    View.inflate(context, R.layout.layout_thumb_media_view, this)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    orientation = ORIENTATION_HORIZONTAL
    View.inflate(context, R.layout.layout_thumb_media_view, this)
  }

  @SuppressLint("ClickableViewAccessibility")
  internal fun setImageView(
    position: Int,
    total: Int,
    url: String,
    size: Int,
    imvThumb: RectangleImageView,
    btnPlay: ImageView,
    tvPlay: CustomClickTextView,
    btnAdd: RectangleImageView
  ) {
    // Sets the ratio on the first slot's thumbnail: 0.5f only for a lone audio item (position 0,
    // total 1), otherwise 1f.
    findItemView<RectangleImageView>(ViewIds.item_thumb_media_view_imv_thumb)!!.apply {
      heightRatio =
        if (position == 0 && total == 1 && UiUtils.getMediaType(url) == "audio") 0.5f else 1f
    }

    MediaViewBinder.setMediaView(
      context,
      url,
      size,
      R.drawable.imv_placeholder_square,
      imvThumb,
      btnPlay,
      tvPlay
    )
    // The add overlay shows only on the fourth slot when there are more than four items. For
    // example, with 6 URLs slot index 3 shows it and the two extra URLs are never drawn.
    btnAdd.visibility = if (position == 3 && total > 4) View.VISIBLE else View.GONE
    // A new detector per bind captures this slot's position, so each thumbnail reports its own
    // index.
    val detector = GestureDetector(context, TapGestureListener(imvThumb, position))

    // Taps are handled by the gesture detector below.
    imvThumb.setOnClickListener { }
    imvThumb.setOnTouchListener(ThumbGestureTouchListener(detector))
  }

  /**
   * onSingleTapConfirmed fires only once a double tap is ruled out, so a double tap never also
   * reports a single tap.
   */
  inner class TapGestureListener(private val view: View, private val position: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
      mItemClick.onDoubleTap(view)
      return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
      mItemClick.onItemClick(position, view, null)
      return true
    }
  }

  /**
   * An empty mediaUrl leaves every slot as it was. Trailing empty pieces are dropped, so "a,b,"
   * yields two items.
   */
  fun setMedia(mediaUrl: String, onViewClick: MediaClickListener, isNewItem: Boolean = false) {
    mItemClick = onViewClick
    if (mediaUrl.isNotEmpty()) {
      val listMedia =
        mediaUrl.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      // For example, 3 URLs give 1, 2 URLs give 2, and any new item gives 1.
      val size = if (listMedia.size > 2 || isNewItem) 1 else 2
      // Existing items hide every slot with GONE, which collapses the unused space. New items mark
      // unused slots INVISIBLE, which keeps their space, so the row keeps four-slot spacing. With
      // four or more URLs no slot is hidden at all.
      if (!isNewItem) {
        findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl)!!.visibility = View.GONE
        findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_1)!!.visibility = View.GONE
        findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_2)!!.visibility = View.GONE
        findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_3)!!.visibility = View.GONE
      } else {
        when (listMedia.size) {
          1 -> {
            findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_1)!!.visibility =
              View.INVISIBLE
            findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_2)!!.visibility =
              View.INVISIBLE
            findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_3)!!.visibility =
              View.INVISIBLE
          }
          2 -> {
            findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_2)!!.visibility =
              View.INVISIBLE
            findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_3)!!.visibility =
              View.INVISIBLE
          }
          3 -> {
            findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_3)!!.visibility =
              View.INVISIBLE
          }
        }
      }
      // Only the first four URLs bind to slots. The rest still count in listMedia.size, which
      // drives the audio ratio and the add overlay.
      var index = 0
      for (url in listMedia) {
        if (index < 4) {
          when (index) {
            0 -> {
              findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl)!!.visibility =
                View.VISIBLE
              setImageView(
                index,
                listMedia.size,
                url,
                size,
                findItemView(ViewIds.item_thumb_media_view_imv_thumb)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_play)!!,
                findItemView(ViewIds.item_thumb_media_view_tv_play)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_add)!!
              )
            }
            1 -> {
              findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_1)!!.visibility =
                View.VISIBLE
              setImageView(
                index,
                listMedia.size,
                url,
                size,
                findItemView(ViewIds.item_thumb_media_view_imv_thumb_1)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_play_1)!!,
                findItemView(ViewIds.item_thumb_media_view_tv_play_1)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_add_1)!!
              )
            }
            2 -> {
              findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_2)!!.visibility =
                View.VISIBLE
              setImageView(
                index,
                listMedia.size,
                url,
                size,
                findItemView(ViewIds.item_thumb_media_view_imv_thumb_2)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_play_2)!!,
                findItemView(ViewIds.item_thumb_media_view_tv_play_2)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_add_2)!!
              )
            }
            3 -> {
              findItemView<ConstraintLayout>(ViewIds.item_thumb_media_view_cl_3)!!.visibility =
                View.VISIBLE
              setImageView(
                index,
                listMedia.size,
                url,
                size,
                findItemView(ViewIds.item_thumb_media_view_imv_thumb_3)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_play_3)!!,
                findItemView(ViewIds.item_thumb_media_view_tv_play_3)!!,
                findItemView(ViewIds.item_thumb_media_view_btn_add_3)!!
              )
            }
          }
        }
        index++
      }
    }
  }

  /**
   * Routes taps to a MediaItemClickHandler built from the same URL string, so tap positions index
   * that string.
   */
  fun setMedia(act: BaseActivity, mediaUrl: String, isNewItem: Boolean) {
    setMedia(mediaUrl, MediaItemClickHandler(act, mediaUrl), isNewItem)
  }

  // Looks up a child view by id, caching views that were found.
  fun <T : View> findItemView(id: Int): T? =
    viewCache.getOrPut(id) {
      // A missing id returns null from the whole function without caching anything, so the next
      // call searches again. The as? cast also yields null when the cached view has another type.
      findViewById<T>(id) ?: return null
    } as? T

  companion object {
    /**
     * Same value as LinearLayout.HORIZONTAL.
     */
    const val ORIENTATION_HORIZONTAL = 0x00000000
  }
}
