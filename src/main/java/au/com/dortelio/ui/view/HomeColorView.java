/*
 * Horizontal bar of five square cells that shows a level from 0 to 5 in half steps, read from the
 * text field. onDraw turns text into a level through getColorLevelFromText and fills one cell per
 * whole level. It adds a lighter cell for a half level, then draws dividers and an outer border,
 * all with the single Paint and Rect that initPaint creates. It also reports the cell width to an
 * optional LevelListener whenever that width changes between draws.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.LinkedHashMap;

import compat.ColorResources;

import ui.KotlinIntrinsics;

public final class HomeColorView extends View {
    /**
     * Shared by every draw step; colour, style and stroke width are set again before each shape,
     * so the order of steps in onDraw decides what each shape gets.
     */
    public Paint paint;
    public Rect rect;
    /**
     * Set through setViewSet; while null, nothing is notified.
     */
    public LevelListener listener;
    /**
     * Last cell width passed to the listener; it starts at 0, so the first draw with a non-zero
     * width always reports.
     */
    public int lastSegment;
    /**
     * Level key, set only by the (BaseActivity, String) constructor; views built from XML draw
     * level 0 unless the public field is assigned.
     */
    public String text;

    @Override
    public final void onDraw(Canvas canvas) {

        KotlinIntrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        Paint currentPaint = this.paint;
        KotlinIntrinsics.checkNotNull(currentPaint);
        // Cells and dividers use a 1-pixel stroke; the border later raises it to 2, and this reset
        // keeps the next draw from inheriting that.
        currentPaint.setStrokeWidth(1.0F);
        int w = canvas.getWidth();
        // Cell size is a fifth of the canvas width; a width of 500 gives sw 100, and each cell is
        // sw by sw, starting 2 pixels down.
        int sw = w / 5;
        // Truncation keeps the whole part: 2.5 gives 2 filled cells.
        int levelDash = (int) this.getColorLevelFromText();

        // One filled cell per whole level.
        int i;
        Rect currentRect;
        for (i = 0; i < levelDash; ++i) {
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            currentPaint.setColor(ColorResources.Resolver.resolve(getContext(), R.color.item_list_title));
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            currentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            currentRect = this.rect;
            KotlinIntrinsics.checkNotNull(currentRect);
            // Cell i spans x from i*sw to (i+1)*sw; with sw 100 and level 2 the filled cells are 0
            // to 100 and 100 to 200.
            currentRect.set(i * sw, 2, (i + 1) * sw, sw + 2);
            currentRect = this.rect;
            KotlinIntrinsics.checkNotNull(currentRect);
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            canvas.drawRect(currentRect, currentPaint);
        }

        // A fractional level adds one lighter cell after the filled ones.
        if (((float) this.getColorLevelFromText()) % 1 > 0.0F) {
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            currentPaint.setColor(ColorResources.Resolver.resolve(getContext(), R.color.light_gray));
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            currentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            currentRect = this.rect;
            KotlinIntrinsics.checkNotNull(currentRect);
            currentRect.set(levelDash * sw, 2, (levelDash + 1) * sw, sw + 2);
            currentRect = this.rect;
            KotlinIntrinsics.checkNotNull(currentRect);
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            canvas.drawRect(currentRect, currentPaint);
        }

        // Dividers between the five cells.
        for (i = 1; i < 5; ++i) {
            currentRect = this.rect;
            KotlinIntrinsics.checkNotNull(currentRect);
            // Each divider is a 1-pixel-wide rectangle at x = i*sw, from y 2 to sw-2, giving four
            // lines between five cells.
            currentRect.set(i * sw, 2, i * sw + 1, sw - 2);
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            currentPaint.setColor(ColorResources.Resolver.resolve(getContext(), R.color.colorPrimary));
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            currentPaint.setStyle(Paint.Style.STROKE);
            currentRect = this.rect;
            KotlinIntrinsics.checkNotNull(currentRect);
            currentPaint = this.paint;
            KotlinIntrinsics.checkNotNull(currentPaint);
            canvas.drawRect(currentRect, currentPaint);
        }

        // Outer border.
        currentPaint = this.paint;
        KotlinIntrinsics.checkNotNull(currentPaint);
        currentPaint.setStrokeWidth(2.0F);
        currentRect = this.rect;
        KotlinIntrinsics.checkNotNull(currentRect);
        // The border takes the view width from getWidth(), while the cells use the canvas width.
        currentRect.set(2, 2, this.getWidth() - 2, sw - 2);
        currentPaint = this.paint;
        KotlinIntrinsics.checkNotNull(currentPaint);
        currentPaint.setColor(ColorResources.Resolver.resolve(getContext(), R.color.colorPrimary));
        currentPaint = this.paint;
        KotlinIntrinsics.checkNotNull(currentPaint);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentRect = this.rect;
        KotlinIntrinsics.checkNotNull(currentRect);
        currentPaint = this.paint;
        KotlinIntrinsics.checkNotNull(currentPaint);
        canvas.drawRect(currentRect, currentPaint);
        // The listener gets sw, the cell width in pixels, not the level; a width of 0 never
        // reports because it equals the initial lastSegment.
        if (this.listener != null && this.lastSegment != sw) {
            this.lastSegment = sw;
            LevelListener levelListener = this.listener;
            KotlinIntrinsics.checkNotNull(levelListener);
            levelListener.onLevelChanged(sw);
        }

    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public final void setViewSet(LevelListener viewSet) {
        KotlinIntrinsics.checkNotNullParameter(viewSet, "viewSet");
        this.listener = viewSet;
    }

    // Maps an achievement key to a level between 0 and 5.
    private final float getColorLevelFromText() {
        float result;
        if (this.text != null) {
            String level = this.text;
            KotlinIntrinsics.checkNotNull(level);
            // Each branch checks hashCode and then equals, so only the exact listed keys give a
            // level; any other string, such as a different letter case, and null text give 0.
            switch (level.hashCode()) {
                case -1658366238:
                    if (level.equals("achievement1")) {
                        result = 1.0F;
                        return result;
                    }
                    break;
                case -1658366237:
                    if (level.equals("achievement2")) {
                        result = 2.0F;
                        return result;
                    }
                    break;
                case -1658366236:
                    if (level.equals("achievement3")) {
                        result = 3.0F;
                        return result;
                    }
                    break;
                case -1658366235:
                    if (level.equals("achievement4")) {
                        result = 4.0F;
                        return result;
                    }
                    break;
                case -1658366234:
                    if (level.equals("achievement5")) {
                        result = 5.0F;
                        return result;
                    }
                    break;
                case -257087384:
                    // Half-step keys such as "achievement2.5" give fractional levels, which onDraw
                    // shows with the lighter cell.
                    if (level.equals("achievement0.5")) {
                        result = 0.5F;
                        return result;
                    }
                    break;
                case -257086423:
                    if (level.equals("achievement1.5")) {
                        result = 1.5F;
                        return result;
                    }
                    break;
                case -257085462:
                    if (level.equals("achievement2.5")) {
                        result = 2.5F;
                        return result;
                    }
                    break;
                case -257084501:
                    if (level.equals("achievement3.5")) {
                        result = 3.5F;
                        return result;
                    }
                    break;
                case -257083540:
                    if (level.equals("achievement4.5")) {
                        result = 4.5F;
                        return result;
                    }
            }
        }

        result = 0.0F;
        return result;
    }

    /**
     * Must run before the first onDraw, which dereferences paint and rect; every constructor calls
     * it.
     */
    public final void initPaint() {
        this.paint = new Paint();
        Paint created = this.paint;
        KotlinIntrinsics.checkNotNull(created);
        created.setStrokeWidth(2.0F);
        this.rect = new Rect();
    }

    public HomeColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();

        this.initPaint();
    }

    public HomeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();

        this.initPaint();
    }

    public HomeColorView(Context context) {

        super(context);

        new LinkedHashMap<>();

        this.initPaint();

    }

    public HomeColorView(BaseActivity context, String text) {
        super((Context) context);
        new LinkedHashMap<>();

        this.initPaint();
        this.text = text;
    }

    public interface LevelListener {
        /**
         * Receives the cell width from onDraw whenever it differs from the last one reported.
         */
        void onLevelChanged(int level);
    }
}
