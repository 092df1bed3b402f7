/*
 * Keeps two vertical scroll views level: each scroll change in one is copied to its partner with
 * scrollTo. The link is a plain field that must be set on both sides; until then each view scrolls
 * alone.
 */
package au.com.dortelio.ui.view.dailyinfoviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll view that mirrors its vertical offset onto a paired view, so the column of child
 * names and the rows of daily information stay level; the vertical partner of
 * {@link DailyHorizontalScrollView}.
 */
public final class DailyScrollView extends ScrollView {

    /**
     * Public and also set through setRelatedScrollView; null means there is no partner, and
     * scrolling then touches only this view.
     */
    public DailyScrollView relatedScrollView;

    public DailyScrollView(Context context) {
        super(context);
    }

    public DailyScrollView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public DailyScrollView(Context context, AttributeSet attributes, int defaultStyleAttr) {
        super(context, attributes, defaultStyleAttr);
    }

    /**
     * Pairing is one-way per call; each side must be set for the views to follow each other.
     */
    public final void setRelatedScrollView(DailyScrollView relatedScrollView) {
        this.relatedScrollView = relatedScrollView;
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // super runs first, so this view's own scroll handling is done before the partner is
        // moved.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        DailyScrollView related = this.relatedScrollView;
        if (related == null) {
            return;
        }
        // Only Y is copied, and X is forced to 0. The echo from the partner does not loop forever,
        // because scrollTo to the current position does not raise another scroll change.
        related.scrollTo(0, scrollY);
    }
}
