package au.com.dortelio.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear manager that always returns false from J0.
 */
public final class LinearLayoutManagerWrapper extends LinearLayoutManager {
    @Override
    public final boolean J0() {
        return false;
    }

    public LinearLayoutManagerWrapper(int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }
}
