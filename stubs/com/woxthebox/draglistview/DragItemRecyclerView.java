package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for draglistview's {@code DragItemRecyclerView} (the library is not served by the
 * registry). A list whose items can be dragged up and down to a new place in the same list, by the
 * RecyclerView's {@link ItemTouchHelper}; a drag starts when an item asks for it through its
 * adapter's drag start callback (a long press, see {@link f_2.b_2}). The drag item callback decides
 * which items may be dragged and where they may be dropped; the drag item listener hears the drag
 * start, each move and the drop. Items do not move to another list.
 */
public class DragItemRecyclerView extends RecyclerView {

    /** The library's {@code DragItemListener}. */
    public interface DragItemListener {
        /**
         * Here onDragStarted takes only the position, and onDragging gets the old and new
         * positions once for each swap that onMove makes; the library's DragItemListener passes
         * the item position with the touch x and y to both, and calls onDragging as the finger
         * moves.
         */
        void onDragStarted(int itemPosition);

        void onDragging(int fromPosition, int toPosition);

        void onDragEnded(int newItemPosition);
    }

    /** The library's {@code DragItemCallback}. */
    public interface DragItemCallback {
        boolean canDragItemAtPosition(int dragPosition);

        boolean canDropItemAtPosition(int dropPosition);
    }

    private DragItemListener dragItemListener;
    private DragItemCallback dragItemCallback;
    private boolean dragEnabled = true;
    private boolean dragging;
    private final ItemTouchHelper itemTouchHelper;

    public DragItemRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                boolean canDrag = dragEnabled && (dragItemCallback == null
                        || dragItemCallback.canDragItemAtPosition(viewHolder.getAdapterPosition()));
                return makeMovementFlags(canDrag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                if (dragItemCallback != null && !dragItemCallback.canDropItemAtPosition(toPosition)) {
                    return false;
                }
                ((f_2<?, ?>) getAdapter()).changeItemPosition(fromPosition, toPosition);
                if (dragItemListener != null) {
                    dragItemListener.onDragging(fromPosition, toPosition);
                }
                return true;
            }

            @Override
            public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    dragging = true;
                    if (dragItemListener != null) {
                        dragItemListener.onDragStarted(viewHolder.getAdapterPosition());
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (dragging) {
                    dragging = false;
                    if (dragItemListener != null) {
                        dragItemListener.onDragEnded(viewHolder.getAdapterPosition());
                    }
                }
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }

    /** The floating drag item is not drawn here: the dragged row itself moves. */
    public void setDragItem(DragItem dragItem) {
    }

    public void setDragItemListener(DragItemListener listener) {
        dragItemListener = listener;
    }

    public void setDragItemCallback(DragItemCallback callback) {
        dragItemCallback = callback;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Starts dragging the item of the holder; false when dragging is off or the item may not move. */
    boolean startDrag(ViewHolder holder) {
        if (!dragEnabled || dragging || (dragItemCallback != null
                && !dragItemCallback.canDragItemAtPosition(holder.getAdapterPosition()))) {
            return false;
        }
        itemTouchHelper.startDrag(holder);
        return true;
    }

    boolean isDragging() {
        return dragging;
    }
}
