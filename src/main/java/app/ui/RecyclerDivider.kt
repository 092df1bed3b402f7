/*
 * Draws a drawable between the items of a RecyclerView that uses a LinearLayoutManager.
 * getItemOffsets leaves a gap in front of each child, at the top for vertical lists and at the
 * left for horizontal ones, sized by the drawable's intrinsic height or width. onDraw then paints
 * the drawable into those gaps and stretches it across the parent's padded width or height. If the
 * resource gives no drawable, both methods return early, and any other layout manager throws
 * IllegalStateException.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerDivider(context: Context, resId: Int) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context, resId)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, parentState: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, parentState)
        divider ?: return
        if (parent.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }
        val orientation = (parent.layoutManager as LinearLayoutManager).orientation
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the first included, is pushed down by the divider height; for example, a
            // 2px divider moves each item down 2px.
            outRect.top = divider.intrinsicHeight
        } else {
            outRect.left = divider.intrinsicWidth
        }
    }

    /**
     * Runs before the items are drawn, so the divider sits underneath them in the gaps that
     * getItemOffsets reserved.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, parentState: RecyclerView.State) {
        divider ?: return
        if (parent.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
        }

        val orientation = (parent.layoutManager as LinearLayoutManager).orientation
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        val childCount = parent.childCount
        val mSize: Int
        // Only the cross-axis edges are set here, as left and right for vertical lists or top and
        // bottom for horizontal ones, while the main-axis pair is set for each child in the loop.
        if (orientation == LinearLayoutManager.VERTICAL) {
            mSize = divider.intrinsicHeight
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
        } else { //horizontal
            mSize = divider.intrinsicWidth
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
        }
        // Starts at 1, so no divider is drawn above the first visible child, although
        // getItemOffsets still left its gap empty.
        for (i in 1 until childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (parent.layoutManager !is LinearLayoutManager) {
                    throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
                }
                // When reverseLayout is set, the divider sits against the child's bottom (or right) edge
                // inside its margin instead of the top (or left) edge.
                if ((parent.layoutManager as LinearLayoutManager).reverseLayout) {
                    bottom = child.bottom - lp.bottomMargin
                    top = bottom - mSize
                } else {
                    // The divider ends at the outer edge of the child's top margin and is mSize
                    // tall; for example, child.top 100, topMargin 8 and height 2 give bottom 92
                    // and top 90.
                    bottom = child.top - lp.topMargin
                    top = bottom - mSize
                }
            } else {
                if (parent.layoutManager !is LinearLayoutManager) {
                    throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
                }
                if ((parent.layoutManager as LinearLayoutManager).reverseLayout) {
                    right = child.right - lp.rightMargin
                    left = right - mSize
                } else {
                    // This mirrors the vertical case, placing the divider just left of the child's
                    // left margin, with a width of mSize.
                    right = child.left - lp.leftMargin
                    left = right - mSize
                }
            }

            // Bounds are set again for each child because the same Drawable instance is reused at
            // every position.
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
