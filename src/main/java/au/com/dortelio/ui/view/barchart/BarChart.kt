/*
 * Draws a bar chart inside a FrameLayout, where one inner LinearLayout, picked by orientation,
 * holds one inflated view per bar. setDataList and addBar defer each bar to a layout listener
 * built around the container, while updateBar and redrawBar take an already measured size. Both
 * paths inflate a bar layout and hand it to bindBar, which colours it, labels it, animates its
 * inner bar toward value × size ÷ maxValue and inserts it. maxValue and marginsApplied are shared
 * by every bar, so setDataList resets the margin flag and recomputes a data-derived maximum before
 * adding bars.
 */
package au.com.dortelio.ui.view.barchart

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import au.com.dortelio.eikoh.R
import app.barchart.BarChartModel
import app.barchart.BarHeightUpdateListener
import app.barchart.BarUpdateListener
import app.barchart.LayoutWidthListener
import app.resources2.StyleableAttrs
import java.util.Locale
import java.util.Random

class BarChart : FrameLayout {

    /**
     * Pixel width given to each bar, applied only when barOrientation is 1.
     */
    private var barWidth: Int = ZERO

    /**
     * Gap in pixels placed before every bar except the first since the last reset: a left margin
     * for vertical bars, a top margin for horizontal ones.
     */
    private var barMargin: Int = ZERO

    private var valueTextSize: Int = ZERO

    /**
     * Value that maps to a full-size bar; while it is zero, both add methods skip drawing
     * entirely.
     */
    private var maxValue: Int = ZERO

    /**
     * True when maxValue was taken from the data list rather than configured.
     */
    private var maxFromData: Boolean = false

    private var defaultColor: Int = ZERO

    private var valueTextColor: Int = ZERO

    /**
     * A value of 1 puts vertical bars side by side in horizontalLayout, and 0 stacks horizontal
     * bars in verticalLayout. It is fixed after construction, because setupContainer builds only
     * the matching container.
     */
    private var barOrientation: Int = ZERO

    private var showValues: Boolean = true
    private var animate: Boolean = true
    private var randomColors: Boolean = false
    /**
     * False until a bar has been bound, so the first bar gets no leading margin; setDataList
     * clears it again.
     */
    private var marginsApplied: Boolean = false
    private lateinit var chartContext: Context
    private val bars: ArrayList<BarChartModel> = arrayListOf()
    private var listener: OnBarClickListener? = null
    /**
     * Only one of these two containers is created, and the other stays null.
     */
    private var verticalLayout: LinearLayout? = null
    private var horizontalLayout: LinearLayout? = null

    /**
     * Leaves every field at its default: orientation 0, so horizontal bars stacked vertically, and
     * maxValue, barWidth, barMargin and valueTextSize all zero.
     */
    constructor(context: Context) : super(context) {
        this.chartContext = context
        setupContainer()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.chartContext = context
        // Each lookup falls back to its default when the attribute is absent. densityDpi / 160
        // converts dp to pixels, so on a 480 dpi screen the default width is 3 × 45 = 135 px.
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.BarChart, 0, 0)
        barOrientation = attributes.getInt(8, 1)
        barWidth = attributes.getDimensionPixelSize(
            9,
            (context.resources.displayMetrics.densityDpi / 160f * 45f).toInt()
        )
        defaultColor = attributes.getColor(0, Color.BLUE)
        // pixel size converted back to density-independent units for TextView.setTextSize
        valueTextSize = (attributes.getDimensionPixelSize(
            7,
            (context.resources.displayMetrics.densityDpi / 160f * 13f).toInt()
        ) / (context.resources.displayMetrics.densityDpi / 160f)).toInt()
        valueTextColor = attributes.getColor(6, Color.WHITE)
        randomColors = attributes.getBoolean(3, false)
        maxValue = attributes.getInt(1, 0)
        barMargin = attributes.getDimensionPixelSize(
            5,
            (context.resources.displayMetrics.densityDpi / 160f * 5f).toInt()
        )
        showValues = attributes.getBoolean(4, true)
        animate = attributes.getBoolean(2, true)
        // Safe to recycle here, since setupContainer only reads barOrientation and animate, which
        // are already copied into fields.
        attributes.recycle()
        setupContainer()
    }

    // orientation 0 stacks horizontal bars in a vertical container, otherwise vertical bars side by side
    private fun setupContainer() {
        if (barOrientation == 0) {
            verticalLayout = LinearLayout(chartContext)
            verticalLayout!!.orientation = LinearLayout.VERTICAL
            verticalLayout!!.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            verticalLayout!!.gravity = Gravity.START
            // The LayoutTransition animates bars as they are added to or removed from the
            // container, so it is attached only when animate is on.
            if (animate) verticalLayout!!.layoutTransition = LayoutTransition()
            addView(verticalLayout)
        } else {
            horizontalLayout = LinearLayout(chartContext)
            horizontalLayout!!.orientation = LinearLayout.HORIZONTAL
            horizontalLayout!!.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            horizontalLayout!!.gravity = Gravity.BOTTOM
            if (animate) horizontalLayout!!.layoutTransition = LayoutTransition()
            addView(horizontalLayout)
        }
    }

    /**
     * Both add methods go through here. An index of -1 appends, while an index larger than the
     * container's child count leaves the bar out of the chart even though marginsApplied is still
     * set.
     */
    private fun bindBar(index: Int, height: Int, barModel: BarChartModel, bar: View) {
        // A nonzero model colour wins, so a colour of 0 counts as unset; random colours are drawn
        // fresh for each bar with full alpha.
        val barColor: Int = when {
            barModel.color != ZERO -> barModel.color
            randomColors -> {
                val rgen = Random()
                Color.argb(255, rgen.nextInt(256), rgen.nextInt(256), rgen.nextInt(256))
            }
            else -> defaultColor
        }
        bar.findViewById<View>(R.id.linear_bar).setBackgroundColor(barColor)
        // Integer maths, multiplying before dividing: value 30, height 600 and maxValue 120 give
        // 18000 / 120 = 150 px. maxValue is nonzero here because both callers check it.
        val scaledHeight = barModel.value * height / maxValue
        val params = bar.layoutParams as MarginLayoutParams
        bar.findViewById<TextView>(R.id.tv_text_title).text = barModel.textTitle
        if (showValues) {
            bar.findViewById<TextView>(R.id.tv_bar).apply {
                // An empty textValue falls back to the number itself, so a value of 42 shows as
                // 42.
                text = if (barModel.textValue.isEmpty()) String.format(
                    Locale.getDefault(),
                    "%d",
                    barModel.value
                ) else String.format(
                    Locale.getDefault(),
                    "%s",
                    barModel.textValue
                )
                // The textSize property takes scaled-pixel units, which is why the constructor
                // divides the pixel size back down.
                textSize = valueTextSize.toFloat()
                setTextColor(valueTextColor)
            }
        } else bar.findViewById<View>(R.id.tv_bar).visibility = View.GONE
        val bargraph = bar.findViewById<LinearLayout>(R.id.linear_bar)
        // The inner bar grows from 0 to scaledHeight. Each animated value goes to
        // BarHeightUpdateListener along with this chart, and with animate off the duration is 0.
        val animator = ValueAnimator.ofInt(ZERO, scaledHeight)
        animator.addUpdateListener(BarHeightUpdateListener(bargraph, this))
        animator.duration = (if (animate) 500 else 0).toLong()
        animator.start()

        bar.setOnClickListener {
            listener?.onBarClick(barModel)
        }
        // The model is also stored as the view's tag, so it can be read back from the bar view.
        bar.tag = barModel
        if (barOrientation == 1) {
            bar.layoutParams.width = barWidth
            if (marginsApplied) params.leftMargin = barMargin
            // Inserting at an index shifts later bars along: with 3 bars, index 3 appends and
            // index 4 is dropped.
            if (index != -1) {
                if (index <= horizontalLayout!!.childCount) horizontalLayout!!.addView(bar, index)
            } else horizontalLayout!!.addView(bar)
        } else {
            if (marginsApplied) params.topMargin = barMargin
            if (index != -1) {
                if (index <= verticalLayout!!.childCount) verticalLayout!!.addView(bar, index)
            } else verticalLayout!!.addView(bar)
        }
        marginsApplied = true
    }

    fun addHorizontalBar(index: Int, height: Int, barValue: BarChartModel) {
        // Nothing is inflated while height or maxValue is zero, so these calls do nothing before a
        // size or a maximum exists.
        if (height != ZERO && maxValue != ZERO) {
            val bar = LayoutInflater.from(chartContext)
                .inflate(R.layout.layout_bar_horizontal, verticalLayout, false)
            bindBar(index, height, barValue, bar)
        }
    }

    fun addVerticalBar(index: Int, height: Int, barValue: BarChartModel) {
        if (height != ZERO && maxValue != ZERO) {
            val bar = LayoutInflater.from(chartContext)
                .inflate(R.layout.layout_bar_vertical, horizontalLayout, false)
            bindBar(index, height, barValue, bar)
        }
    }

    fun setOnBarClickListener(listener: OnBarClickListener) {
        this.listener = listener
    }

    /**
     * Shows one bar per model, in order, replacing the bars shown before. Bars are sized once the
     * container is measured; without a configured maximum the largest value fills the chart.
     */
    fun setDataList(dataList: ArrayList<BarChartModel>) {
        bars.clear()
        marginsApplied = false
        horizontalLayout?.removeAllViews()
        verticalLayout?.removeAllViews()
        // A configured maximum is kept; otherwise values 4, 9 and 2 give 9, and an empty list or
        // all values below 1 give 1, so bindBar never divides by zero.
        if (maxValue == ZERO || maxFromData) {
            maxValue = maxOf(1, dataList.maxOfOrNull { it.value } ?: 1)
            maxFromData = true
        }
        dataList.forEach { addBar(it) }
    }

    /** Adds a bar at the end once the container's size is known. */
    fun addBar(barModel: BarChartModel) {
        bars.add(barModel)
        val container = (if (barOrientation == 1) horizontalLayout else verticalLayout) ?: return
        // A new global layout listener is added for every bar, given index -1, the same append
        // marker updateBar takes.
        container.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutWidthListener(container, BarUpdateListener(this, -1, barModel), barOrientation == 1)
        )
    }

    /** Adds the bar for barModel at index (-1 appends), sized against size. */
    fun updateBar(index: Int, size: Int, barModel: BarChartModel) {
        // Picks the bar layout by orientation: vertical bars for 1, horizontal bars otherwise.
        if (barOrientation == 1) addVerticalBar(index, size, barModel)
        else addHorizontalBar(index, size, barModel)
    }

    /** Replaces the bar at index with one for barModel. */
    fun redrawBar(index: Int, size: Int, barModel: BarChartModel) {
        val container = (if (barOrientation == 1) horizontalLayout else verticalLayout) ?: return
        // With 3 bars, redrawBar(1, …) removes the middle bar and the new one is inserted at 1. An
        // index of -1 removes nothing and appends instead.
        if (index in 0 until container.childCount) container.removeViewAt(index)
        updateBar(index, size, barModel)
    }

    /** Told the measured size of the bar container. */
    interface SizeCallback {
        fun onSizeMeasured(size: Int)
    }

    interface OnBarValueListener {

        fun onBarValue(value: Int)
    }

    interface OnBarClickListener {
        fun onBarClick(barModel: BarChartModel)
    }

    companion object {
        /**
         * Serves as the unset marker for sizes, colours and maxValue.
         */
        const val ZERO: Int = 0
        const val DEFAULT_VALUE: Int = 0
    }
}
