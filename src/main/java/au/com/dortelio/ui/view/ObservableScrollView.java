/*
 * A NestedScrollView that keeps the inherited scrolling behaviour and adds a listener type and a
 * setter for it.
 */
package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public final class ObservableScrollView extends NestedScrollView
{
    public final void setScrollViewListener(ObservableScrollView.ScrollViewListener scrollViewListener)
    {
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // Runs the inherited scroll-change handling before the reads below.
        super.onScrollChanged(l, t, oldl, oldt);

        // With no child, getChildAt(-1) returns null and this call throws NullPointerException, so
        // a child must be attached before any scrolling happens.
        getChildAt(getChildCount() - 1).getBottom();
        getHeight();
        getScrollY();
    }

    public static interface ScrollViewListener
    {
    }

    public ObservableScrollView(Context context)
    {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet paramAttributeSet)
    {
        super(context, paramAttributeSet);
    }

    public ObservableScrollView(Context context, AttributeSet paramAttributeSet, int paramInt)
    {
        super(context, paramAttributeSet, paramInt);
    }
}
