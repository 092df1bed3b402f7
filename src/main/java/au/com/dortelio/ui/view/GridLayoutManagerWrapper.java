package au.com.dortelio.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager that always returns false from J0.
 */
public final class GridLayoutManagerWrapper extends GridLayoutManager {
    @Override
    public final boolean J0() {
        return false;
    }

    public GridLayoutManagerWrapper() {
        // The no-argument form uses 7 spans.
        super(7, 0);
    }

    public GridLayoutManagerWrapper(int spanCount) {
        super(spanCount);
    }

    public GridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
