/*
 * Detects the end of a paged RecyclerView during scrolling and reports the drag, glide and rest
 * phases of each scroll. loadMoreCount is the only state: it records the list length at the last
 * request and is cleared by any backward scroll. Subclasses supply the four callbacks; onScrolled
 * decides when onLoadMore fires and lastVisiblePosition works for both linear and staggered
 * layouts.
 */
package listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for paged lists: {@link #onLoadMore()} runs when the list is scrolled to its last
 * item, once for each length of the list, so a page that brings nothing new does not ask again
 * until the list changes or the user scrolls back and returns. The other callbacks follow the scroll state: {@link #onScrollStarted()}
 * when the user starts dragging, {@link #onScrollEnded()} when the drag ends and the list glides on,
 * {@link #onScrollStopped()} when it comes to rest.
 */
public abstract class CollageLoadMoreCallback extends RecyclerView.OnScrollListener {
    /** No load-more asked yet. */
    public static final int NO_COUNT = -1;

    /** How many items the list held when onLoadMore last ran. */
    private int loadMoreCount = NO_COUNT;

    public abstract void onScrollStarted();

    public abstract void onLoadMore();

    public abstract void onScrollStopped();

    public abstract void onScrollEnded();

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Each scroll state maps to one callback; any other state value is ignored.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                onScrollStarted();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                onScrollEnded();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                onScrollStopped();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // only a scroll towards the end can reach it; scrolling back lets the end ask again
        if (dx <= 0 && dy <= 0) {
            // A call with dx and dy both zero, as RecyclerView sends after a layout, neither
            // resets nor asks; only a real backward move clears the count.
            if (dx < 0 || dy < 0) {
                loadMoreCount = NO_COUNT;
            }
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // An empty list never asks. Example: 20 items, the end is reached, onLoadMore runs and the
        // count becomes 20; if the page brings nothing, reaching the end again stays silent until
        // the list grows to, say, 40.
        if (itemCount == 0 || itemCount == loadMoreCount) {
            return;
        }
        if (lastVisiblePosition(layoutManager) >= itemCount - 1) {
            // The count is stored before onLoadMore, so further scroll events during the load do
            // not ask a second time.
            loadMoreCount = itemCount;
            onLoadMore();
        }
    }

    /**
     * For a staggered grid each span reports its own last visible item, so the largest is taken;
     * spans at 17 and 19 give 19. Any other layout manager gives NO_POSITION (-1), which never
     * reaches itemCount - 1 for a non-empty list, so onLoadMore never runs.
     */
    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Starting at NO_POSITION means spans that show no item (-1) cannot raise the result.
            int last = RecyclerView.NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
