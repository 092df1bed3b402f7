package au.com.dortelio.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear manager that always returns false from J0 (supportsPredictiveItemAnimations). The
 * library ignores the context of its (context, orientation, reverse) form, so none is needed.
 */
public final class LinearLayoutManagerWrapper extends LinearLayoutManager {
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public LinearLayoutManagerWrapper(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }
}
