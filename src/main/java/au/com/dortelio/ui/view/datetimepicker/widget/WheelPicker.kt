/*
 * Draws a vertical, scrollable column of text items, where the item at the middle of the view is
 * the selection, and turns drags and flings into movement of that column. All drawing and gestures
 * work from one number, scrollOffset: item k sits in the middle when scrollOffset equals k times
 * itemHeight. Touch events drag the offset, an OverScroller flings it, computeScroll drives the
 * fling and then a short snap to the nearest item, and settle fixes the selection and reports it.
 * Items are made lazily, so every read of them goes through the mAdapter getter.
 */
package au.com.dortelio.ui.view.datetimepicker.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.annotation.StringRes
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A vertical wheel of values: the item in the middle is the selected one, drawn in
 * [selectedTextColor]; the others fade towards the edges when [isCurved]. The wheel is dragged and
 * flung with a finger and always comes to rest on an item.
 *
 * Subclasses give the items ([createItems]), the item picked when nothing else is
 * ([defaultText]) and the formats they need ([initFormat]); both run the first time the items are
 * needed, once the subclass is fully built. [onItemSelected] hears each new selection.
 */
abstract class WheelPicker<V> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** The wheel's items. */
    class Adapter<V>(var data: MutableList<V>? = ArrayList()) {
        val itemCount: Int
            get() = data?.size ?: 0

        /**
         * Throws when data has been set to null; the callers keep position below itemCount.
         */
        fun getItem(position: Int): V = data!![position]

        fun getItemText(position: Int): String = getItem(position).toString()
    }

    /**
     * Null until ensureItems first runs; reloadItems checks it so that it does nothing before
     * then.
     */
    private var adapter: Adapter<V>? = null

    /** The wheel's items, made on first use. */
    val mAdapter: Adapter<V>?
        get() {
            ensureItems()
            return adapter
        }

    /** Position of the selected item. */
    var currentItemPosition = 0
        private set

    val currentLocale: Locale
        get() = Locale.getDefault()

    /** The item selected when the wheel is first shown. */
    abstract val defaultText: V

    /** How many items the wheel shows at once; the middle one is the selection. */
    var visibleItemCount = DEFAULT_VISIBLE_ITEM_COUNT
        set(value) {
            // At least one row, so onSizeChanged never divides the height by zero.
            field = max(1, value)
            requestLayout()
            invalidate()
        }

    /** Whether the items away from the middle shrink and fade, as on a turning drum. */
    var isCurved = false
        set(value) {
            field = value
            invalidate()
        }

    var selectedTextColor = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var textColor = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    /** Told when the user brings the wheel to rest on another item. */
    var onWheelChangeListener: ((WheelPicker<*>, Int) -> Unit)? = null

    /**
     * Centred alignment lets onDraw pass the middle of the column as the x of every item.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, context.resources.displayMetrics
        )
    }
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val minimumFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maximumFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    /**
     * Zero until the view has a size; touch handling, drawing and nearestPosition all give up
     * while it is zero.
     */
    private var itemHeight = 0f
    /** Distance scrolled from the first item to the one in the middle. */
    private var scrollOffset = 0f
    private var lastTouchY = 0f
    /**
     * Goes from idle to dragging on touch down, then to flinging or snapping on release, and back
     * to idle in settle; computeScroll acts only while flinging or snapping.
     */
    private var state = STATE_IDLE

    abstract fun createItems(): List<V>

    abstract fun initFormat()

    open fun onItemSelected(position: Int, item: V) {}

    /** Position of the item standing for [date], or -1 when the wheel has none. */
    open fun findIndexOfDate(date: Date): Int {
        // For a WheelDayPicker the items are texts: today's date is matched as todayText, and any
        // other date as formatDate gives it.
        if (this is WheelDayPicker) {
            val data: List<Any?> = mAdapter?.data ?: return -1
            return if (android.text.format.DateUtils.isToday(date.time)) data.indexOf(todayText)
            else data.indexOf(formatDate(date))
        }
        return -1
    }

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    /** Moves the wheel to [index] at once; an index outside the items is ignored. */
    fun selectIndex(index: Int) {
        val items = mAdapter ?: return
        if (index < 0 || index >= items.itemCount) return
        // Stopping the scroller and going idle keeps computeScroll from moving the wheel away from
        // the chosen index.
        scroller.forceFinished(true)
        state = STATE_IDLE
        currentItemPosition = index
        scrollOffset = index * itemHeight
        // Only the subclass hook hears this; onWheelChangeListener is told only from settle.
        onItemSelected(index, items.getItem(index))
        invalidate()
    }

    /** Redraws after the items changed in place. */
    fun notifyDatasetChanged() {
        val count = adapter?.itemCount ?: 0
        // Keeps the selection inside a shorter list: with five items left, position 7 becomes 4.
        currentItemPosition = if (count == 0) 0 else min(currentItemPosition, count - 1)
        scrollOffset = currentItemPosition * itemHeight
        requestLayout()
        invalidate()
    }

    /** Makes the items again, as after a change of format; the selection keeps its position where it can. */
    protected fun reloadItems() {
        // Before the first build there is nothing to remake; ensureItems reads the current
        // settings when it runs.
        if (adapter == null) return
        initFormat()
        adapter!!.data = ArrayList(createItems())
        notifyDatasetChanged()
    }

    private fun ensureItems() {
        if (adapter != null) return
        initFormat()
        val items = ArrayList(createItems())
        adapter = Adapter(items)
        // indexOf gives -1 when defaultText is not among the items, and max turns that into the
        // first item.
        currentItemPosition = max(0, items.indexOf(defaultText))
        // itemHeight may still be zero here; onSizeChanged works the offset out again from the
        // position.
        scrollOffset = currentItemPosition * itemHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val items = mAdapter
        var textWidth = 0f
        if (items != null) {
            for (i in 0 until items.itemCount) {
                textWidth = max(textWidth, paint.measureText(items.getItemText(i)))
            }
        }
        // Each row is 1.6 font spacings tall: at a spacing of 24 px and five rows, the view asks
        // for 38.4 × 5 = 192 px plus padding.
        val lineHeight = paint.fontSpacing * LINE_SPACING
        // Adds one row height to the widest item text as a margin around it.
        val desiredWidth = (textWidth + lineHeight).roundToInt() + paddingLeft + paddingRight
        val desiredHeight = (lineHeight * visibleItemCount).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rows share the height actually given, which may differ from the height asked for in
        // onMeasure.
        itemHeight = (h - paddingTop - paddingBottom).toFloat() / visibleItemCount
        scrollOffset = currentItemPosition * itemHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val items = mAdapter ?: return
        val count = items.itemCount
        if (count == 0 || itemHeight <= 0f) return
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // The row nearest the middle: an offset of 130 with rows of 40 gives 3.25, so row 3.
        val centerIndex = (scrollOffset / itemHeight).roundToInt()
        // One row more than half on each side, so rows cut by the edges are drawn too: five
        // visible rows draw seven.
        val halfVisible = visibleItemCount / 2 + 1
        // Half of descent plus ascent moves the baseline so that the middle of the text, not its
        // baseline, sits at y.
        val textOffset = (paint.descent() + paint.ascent()) / 2f
        for (i in centerIndex - halfVisible..centerIndex + halfVisible) {
            if (i < 0 || i >= count) continue
            val distance = i * itemHeight - scrollOffset
            val y = centerY + distance
            // This is 0 in the middle and rises to 1 at half the visible rows away: with five rows
            // of 40, a distance of 80 gives 80 / 100 = 0.8.
            val fraction = min(1f, abs(distance) / (itemHeight * max(1f, visibleItemCount / 2f)))
            paint.color = if (i == centerIndex) selectedTextColor else textColor
            var scale = 1f
            if (isCurved) {
                // At a fraction of 0.8 the item is drawn at 0.76 of its size with alpha 112.
                scale = 1f - CURVE_SHRINK * fraction
                paint.alpha = (255 * (1f - CURVE_FADE * fraction)).roundToInt()
            }
            canvas.save()
            canvas.scale(scale, scale, centerX, y)
            canvas.drawText(items.getItemText(i), centerX, y - textOffset, paint)
            canvas.restore()
        }
        // lines above and below the selected item
        paint.color = selectedTextColor
        paint.alpha = 255
        canvas.drawLine(0f, centerY - itemHeight / 2f, width.toFloat(), centerY - itemHeight / 2f, paint)
        canvas.drawLine(0f, centerY + itemHeight / 2f, width.toFloat(), centerY + itemHeight / 2f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val count = mAdapter?.itemCount ?: 0
        // Returning false leaves the touches to others while the wheel is disabled, empty or not
        // yet sized.
        if (!isEnabled || count == 0 || itemHeight <= 0f) return false
        // One tracker serves the whole gesture; it is made on the first event and recycled on
        // release.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                scroller.forceFinished(true)
                lastTouchY = event.y
                state = STATE_DRAGGING
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger down lowers the offset and brings earlier items to the middle;
                // the offset stays between the first and the last item.
                scrollOffset = clampOffset(scrollOffset - (event.y - lastTouchY))
                lastTouchY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Velocity in pixels per second, capped at the platform's maximum fling speed.
                tracker.computeCurrentVelocity(1000, maximumFlingVelocity.toFloat())
                val velocity = tracker.yVelocity
                tracker.recycle()
                velocityTracker = null
                if (abs(velocity) > minimumFlingVelocity) {
                    state = STATE_FLINGING
                    // The velocity is negated for the same reason as the drag, and the fling stays
                    // between offset 0 and maxOffset.
                    scroller.fling(
                        0, scrollOffset.roundToInt(), 0, -velocity.roundToInt(),
                        0, 0, 0, maxOffset().roundToInt()
                    )
                    postInvalidateOnAnimation()
                } else {
                    snap()
                }
            }
        }
        return true
    }

    override fun computeScroll() {
        // The framework calls this on each redraw; only a running fling or snap has anything to
        // step.
        if (state != STATE_FLINGING && state != STATE_SNAPPING) return
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.currY.toFloat())
            postInvalidateOnAnimation()
            if (!scroller.isFinished) return
        }
        // A finished fling still has to land on an item, and a finished snap ends the gesture.
        if (state == STATE_FLINGING) {
            snap()
        } else {
            settle()
        }
    }

    /** Glides to the nearest item. */
    private fun snap() {
        val target = nearestPosition() * itemHeight
        val distance = target - scrollOffset
        // The wheel is already within a pixel of an item, so no animation is needed.
        if (abs(distance) < 1f) {
            settle()
            return
        }
        state = STATE_SNAPPING
        // The scroller works in whole pixels; settle later sets the exact multiple of itemHeight.
        scroller.startScroll(0, scrollOffset.roundToInt(), 0, distance.roundToInt(), SNAP_DURATION)
        postInvalidateOnAnimation()
    }

    /** The wheel is at rest on an item: it becomes the selection. */
    private fun settle() {
        state = STATE_IDLE
        val items = mAdapter ?: return
        val position = nearestPosition()
        scrollOffset = position * itemHeight
        invalidate()
        // The selection and its listeners change only when the wheel comes to rest on another
        // item.
        if (position != currentItemPosition && position < items.itemCount) {
            currentItemPosition = position
            onItemSelected(position, items.getItem(position))
            onWheelChangeListener?.invoke(this, position)
        }
    }

    private fun nearestPosition(): Int {
        val count = mAdapter?.itemCount ?: 0
        if (count == 0 || itemHeight <= 0f) return 0
        // Rounded and held between the first and the last item: an offset of 130 with rows of 40
        // gives 3.
        return min(count - 1, max(0, (scrollOffset / itemHeight).roundToInt()))
    }

    /**
     * The offset that puts the last item in the middle; it is zero when there are no items.
     */
    private fun maxOffset(): Float = max(0, (mAdapter?.itemCount ?: 0) - 1) * itemHeight

    private fun clampOffset(offset: Float): Float = min(maxOffset(), max(0f, offset))

    companion object {
        const val DEFAULT_VISIBLE_ITEM_COUNT = 5
        const val DEFAULT_TEXT_SIZE_SP = 18f
        const val LINE_SPACING = 1.6f
        const val CURVE_SHRINK = 0.3f
        const val CURVE_FADE = 0.7f
        const val SNAP_DURATION = 200
        private const val STATE_IDLE = 0
        private const val STATE_DRAGGING = 1
        private const val STATE_FLINGING = 2
        private const val STATE_SNAPPING = 3
    }
}
