package layouts;

import android.graphics.Rect;

/**
 * Stand-in for a layout manager's laid-out item (ChipsLayoutManager's Item) under the name the app
 * uses: the bounds of its view.
 */
public final class ItemBounds {
    public final Rect bounds;

    public ItemBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
