/*
 * Links the menu adapter's expand and collapse events to the list's layout manager.
 */
package app.config;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.menu.MenuAdapter;

/**
 * Keeps the likes dialog's list on the section the user opens: an expanded section's header is
 * scrolled to the top, so its rows show below it. Collapsing leaves the list where it is.
 */
public final class LikesLoadMoreListener implements MenuAdapter.ExpandCollapseListener {
    private final LinearLayoutManager layoutManager;

    public LikesLoadMoreListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onParentExpanded(int rowPosition) {
        // Offset 0 puts the expanded row's top at the list's top edge, e.g. expanding row 4 makes
        // it the first visible row.
        layoutManager.scrollToPositionWithOffset(rowPosition, 0);
    }

    @Override
    public void onParentCollapsed(int rowPosition) {
    }
}
