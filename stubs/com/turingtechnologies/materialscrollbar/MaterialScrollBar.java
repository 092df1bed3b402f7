package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for material-scrollbar's {@code MaterialScrollBar} (the library is not served by the
 * registry): a bar along the right edge whose handle {@code D} follows the scroll position of the
 * list beside it, the first {@link RecyclerView} among the bar's siblings (the library is told the
 * list in its layout or code). An indicator, when set, stands left of the handle.
 */
public abstract class MaterialScrollBar extends RelativeLayout {
    /** The handle. */
    public final Handle D;

    RecyclerView recyclerView;
    Indicator indicator;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            updateHandlePosition();
            onListScrolled();
        }
    };

    protected MaterialScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        D = new Handle(context);
        D.setId(View.generateViewId());
        LayoutParams params = new LayoutParams((int) (12 * density), (int) (48 * density));
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(D, params);
    }

    /** Sets the indicator; with {@code addSpace} it keeps a gap from the handle. */
    public void setIndicator(Indicator indicator, boolean addSpace) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(LEFT_OF, D.getId());
        if (addSpace) {
            params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        }
        addView(indicator, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (recyclerView == null && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount() && recyclerView == null; i++) {
                recyclerView = findList(parent.getChildAt(i));
            }
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        super.onDetachedFromWindow();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup && !(view instanceof MaterialScrollBar)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Called after the list scrolled and the handle moved. */
    void onListScrolled() {
    }

    void updateHandlePosition() {
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0f : recyclerView.computeVerticalScrollOffset() / (float) range;
        float handleY = fraction * (getHeight() - D.getHeight());
        D.setY(handleY);
        if (indicator != null) {
            indicator.setY(Math.max(0, handleY - indicator.getHeight() / 2f + D.getHeight() / 2f));
        }
    }
}
