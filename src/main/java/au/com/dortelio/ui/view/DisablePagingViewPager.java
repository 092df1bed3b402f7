/*
 * View pager whose swipe handling is off until setPagingEnabled(true) is called. While
 * pagingEnabled is false, both touch hooks return false without calling the base class. Drags are
 * then neither taken from the children nor able to move the pager between pages.
 */
package au.com.dortelio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.lifecycle.y_2;
import androidx.viewpager.widget.ViewPager;

import ui.KotlinIntrinsics;

public final class DisablePagingViewPager extends ViewPager {
    public boolean pagingEnabled = false;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        KotlinIntrinsics.checkNotNullParameter(event, "event");

        // Short-circuit: while paging is off the base method never sees the event, so the pager
        // keeps no drag state from it.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        KotlinIntrinsics.checkNotNullParameter(event, "event");
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    public final void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public DisablePagingViewPager(Context context) {
        super(context);
        y_2.g(context, "context");
    }

    public DisablePagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        y_2.g(context, "context");
    }
}
