package com.woxthebox.draglistview;

/**
 * Stand-in for the drag item callback that draglistview's {@code BoardView} sets on each column's
 * list, under its renamed name. The board has no board callback to ask, so, as in the library,
 * every item may be dragged and dropped anywhere in its list.
 */
public final class d_2 implements DragItemRecyclerView.DragItemCallback {
    public d_2(BoardView board, DragItemRecyclerView list) {
    }

    @Override
    public boolean canDragItemAtPosition(int dragPosition) {
        return true;
    }

    @Override
    public boolean canDropItemAtPosition(int dropPosition) {
        return true;
    }
}
