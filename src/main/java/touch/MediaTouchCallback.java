/*
 * Connects an ItemTouchHelper to the DragListener: each step of a long-press drag moves the item
 * in the adapter at once, and the end of each drag is reported through onDragFinished. Only
 * holders that are SelectableHolder get the inset and lose it again.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import drag.DragListener;
import drag.SelectableHolder;

/**
 * Lets the media slots of the editor be reordered by dragging, in any direction (they sit in a
 * grid); there is no swiping away. The picked-up slot is inset until it is dropped.
 */
public final class MediaTouchCallback extends ItemTouchHelper.Callback {
    private final DragListener adapter;

    public MediaTouchCallback(DragListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, matching isItemViewSwipeEnabled, so onSwiped never has a swipe to
        // handle.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the move happened, so it carries on dragging
        // from the new position; by then the adapter must already have moved its data.
        adapter.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state applies the inset; the return to idle at the drop is undone in
        // clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof SelectableHolder) {
            ((SelectableHolder) viewHolder).setSelectedPadding();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The inset is removed before onDragFinished, which runs once per drag after the last
        // onMove.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof SelectableHolder) {
            ((SelectableHolder) viewHolder).resetPadding();
        }
        adapter.onDragFinished();
    }
}
