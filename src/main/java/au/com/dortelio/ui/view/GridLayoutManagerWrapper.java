package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager that always returns false from J0 (supportsPredictiveItemAnimations). The library
 * ignores the context of its (context, spanCount) form, so none is needed.
 */
public final class GridLayoutManagerWrapper extends GridLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public GridLayoutManagerWrapper() {
        // The no-argument form uses 7 spans.
        this(7);
    }

    public GridLayoutManagerWrapper(int spanCount) {
        super(null, spanCount);
    }

    public GridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
