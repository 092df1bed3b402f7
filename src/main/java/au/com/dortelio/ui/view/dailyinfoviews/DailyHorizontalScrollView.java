/*
 * Horizontal scroll view that copies its horizontal offset onto one linked partner, set through
 * setRelatedScrollView; DailyInfoView links its header and info rows to each other this way.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.lifecycle.y_2;

import ui.KotlinIntrinsics;

public final class DailyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Null until set; while null, scrolling is not mirrored.
     */
    public DailyHorizontalScrollView relatedScrollView;

    public DailyHorizontalScrollView(Context context) {
        super(context);
        y_2.g(context, "context");
    }

    public DailyHorizontalScrollView(Context context, AttributeSet attributes) {
        super(context, attributes);
        y_2.g(context, "context");
    }

    public DailyHorizontalScrollView(Context context, AttributeSet attributes, int defaultStyleAttr) {
        super(context, attributes, defaultStyleAttr);
        y_2.g(context, "context");
    }

    public final void setRelatedScrollView(DailyHorizontalScrollView dailyVerticalScrollView) {
        this.relatedScrollView = dailyVerticalScrollView;
    }

    /**
     * Moves the partner to the same x and to y 0. When two views are linked both ways the echo
     * stops, since scrollTo calls onScrollChanged only when the position actually changes.
     */
    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        DailyHorizontalScrollView dailyVerticalScrollView = this.relatedScrollView;
        if (dailyVerticalScrollView == null) {
            return;
        }
        KotlinIntrinsics.checkNotNull(dailyVerticalScrollView);
        dailyVerticalScrollView.scrollTo(scrollX, 0);
    }
}
