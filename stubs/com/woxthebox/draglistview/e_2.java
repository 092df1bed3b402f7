package com.woxthebox.draglistview;

/**
 * Stand-in for the drag start callback ({@code DragItemAdapter.DragStartCallback}) that
 * draglistview's {@code BoardView} gives each column's adapter, under its renamed name: a row's
 * request to be dragged goes to its column's list.
 */
public final class e_2 {
    private final BoardView board;
    private final DragItemRecyclerView list;

    public e_2(BoardView board, DragItemRecyclerView list) {
        this.board = board;
        this.list = list;
    }

    /** Starts dragging the row; false when the board or list does not allow it now. */
    public boolean startDrag(f_2.b_2 holder) {
        return board.c0 && list.startDrag(holder);
    }

    public boolean isDragging() {
        return list.isDragging();
    }
}
