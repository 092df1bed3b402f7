/*
 * Draws a filled circle with a rectangle over its upper part, whose depth follows a progress value
 * clamped to 0..1. startLoading runs a ValueAnimator that swings 0 to 1 to 0 once per
 * BLINK_DURATION and repeats without end, passing each value on through EyelidUpdateListener.
 * stopLoading cancels it, drops its listeners and reopens the eye. Detaching from the window calls
 * stopLoading, so a blink never outlives the view.
 */
package au.com.dortelio.ui.view.catloadinglibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.loading.EyelidUpdateListener;

/**
 * A blinking eye for the loading dialog: a round eye whose lid comes down over the top
 * {@link #getProgress()} part of it (0 open, 1 closed). {@link #startLoading()} runs the blink,
 * each animated value reaching the view through {@link EyelidUpdateListener}.
 */
public class EyelidView extends View {
    /** Duration of one close-and-open blink, in milliseconds. */
    public static final long BLINK_DURATION = 1000L;

    private final Paint eyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    /**
     * Null whenever no blink is running; startLoading creates a fresh animator each time and
     * stopLoading drops it.
     */
    private ValueAnimator animator;

    public EyelidView(Context context) {
        this(context, null);
    }

    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eyePaint.setColor(Color.DKGRAY);
        eyePaint.setStyle(Paint.Style.FILL);
        lidPaint.setColor(Color.WHITE);
        lidPaint.setStyle(Paint.Style.FILL);
    }

    /** How far the lid is closed, from 0 (open) to 1 (closed). */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped so the lid in onDraw never ends above the eye's top or below its bottom; for
        // example, 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
    }

    /** Colour of the eye; the lid takes the colour behind it. */
    public void setColor(int color) {
        eyePaint.setColor(color);
        invalidate();
    }

    public void setLidColor(int color) {
        lidPaint.setColor(color);
        invalidate();
    }

    /** Starts blinking, again and again, until {@link #stopLoading()}. */
    public void startLoading() {
        // A second call while blinking returns early, so two animators never feed the view at
        // once.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // One cycle is 0 to 1 to 0: the lid closes over the first 500 ms and opens over the
        // second.
        animator = ValueAnimator.ofFloat(0f, 1f, 0f);
        animator.setDuration(BLINK_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new EyelidUpdateListener(this));
        animator.start();
    }

    /** Stops blinking and leaves the eye open. */
    public void stopLoading() {
        if (animator != null) {
            // Listeners are removed before the animator is dropped, so nothing built from this
            // view stays attached to it.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        setProgress(0f);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the infinite repeat once the view has no window.
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The eye fits the smaller side of the padded area; a view with no room for it draws
        // nothing.
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        canvas.drawCircle(cx, cy, radius, eyePaint);
        // the lid covers the eye from its top edge down to progress of its height
        float lidBottom = cy - radius + 2f * radius * progress;
        // With cy 100, radius 50 and progress 0.5, lidBottom is 50 + 50 = 100, so the rectangle
        // spans 50..100 and hides the top half; at 0 it has no height, and at 1 it covers the
        // whole circle.
        canvas.drawRect(cx - radius, cy - radius, cx + radius, lidBottom, lidPaint);
    }
}
