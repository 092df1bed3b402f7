package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material-scrollbar's {@code DragScrollBar} (the library is not served): a bar whose
 * handle is dragged to scroll the list. M turns touches off, g0 is set while the handle is dragged,
 * f0 the touch offset from the handle's centre, e0 the blended offset; Q.a is the bar itself.
 */
public class DragScrollBar extends MaterialScrollBar {
    public boolean M;
    public boolean g0;
    public float f0;
    public float e0;
    public final Holder Q = new Holder(this);

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the touch is on the handle. */
    public boolean k(MotionEvent event) {
        return event.getY() >= D.getY() && event.getY() <= D.getY() + D.getHeight();
    }

    /** Moves the handle (and the list) to follow the touch. */
    public void d(MotionEvent event) {
        float top = Math.max(0f, Math.min(getHeight() - D.getHeight(), event.getY() - e0));
        D.setY(top);
        RecyclerView list = recyclerView;
        if (list != null && list.getAdapter() != null && getHeight() > D.getHeight()) {
            int count = list.getAdapter().getItemCount();
            int position = Math.round(top / (getHeight() - D.getHeight()) * Math.max(0, count - 1));
            list.scrollToPosition(position);
        }
    }

    /** Shows the handle as pressed while dragging. */
    public void a() {
        D.setPressed(true);
    }

    /** Shows the handle as released. */
    public void b() {
        D.setPressed(false);
    }

    /** Ends a drag. */
    public void f() {
        D.setVisibility(View.VISIBLE);
    }

    /** The bar a drag listener works on. */
    public static final class Holder {
        public final MaterialScrollBar a;

        Holder(MaterialScrollBar bar) {
            this.a = bar;
        }
    }
}
