package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material-scrollbar's {@code TouchScrollBar}: touching anywhere along the bar
 * scrolls the list to that point and expands the handle, showing the indicator; with {@code h0}
 * (hide) set the bar fades out ({@code b()}) a while after the touch or scroll ends, and comes
 * back when the list scrolls.
 */
public class TouchScrollBar extends MaterialScrollBar {
    private static final long HIDE_DELAY_MS = 2500;

    /** Whether the bar hides itself after use. */
    public boolean h0 = true;

    private final Runnable fadeOut = this::b;

    public TouchScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the bar out. */
    public void b() {
        animate().alpha(0f).setDuration(150);
    }

    private void fadeIn() {
        removeCallbacks(fadeOut);
        animate().cancel();
        setAlpha(1f);
    }

    @Override
    void onListScrolled() {
        fadeIn();
        if (h0 && !D.H) {
            postDelayed(fadeOut, HIDE_DELAY_MS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                fadeIn();
                D.H = true;
                D.invalidate();
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                D.H = false;
                D.invalidate();
                if (indicator != null) {
                    indicator.hide();
                }
                if (h0) {
                    postDelayed(fadeOut, HIDE_DELAY_MS);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollListTo(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter.getItemCount();
        if (count == 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, y / getHeight()));
        int position = Math.min(count - 1, (int) (fraction * count));
        recyclerView.scrollToPosition(position);
        if (indicator != null) {
            indicator.show(position, adapter);
        }
        updateHandlePosition();
    }
}
