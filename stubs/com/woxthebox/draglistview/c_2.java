package com.woxthebox.draglistview;

/**
 * Stand-in for the drag item listener that draglistview's {@code BoardView} sets on each column's
 * list, under its renamed name: it tells the board listener of a drag in that column.
 */
public final class c_2 implements DragItemRecyclerView.DragItemListener {
    private final BoardView board;

    /**
     * The list and the item positions go unused, so, unlike the library's listener, this one tells
     * the board listener no column or row.
     */
    public c_2(BoardView board, DragItemRecyclerView list) {
        this.board = board;
    }

    @Override
    public void onDragStarted(int itemPosition) {
        BoardView.c_2 listener = board.boardListener;
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    public void onDragging(int fromPosition, int toPosition) {
        BoardView.c_2 listener = board.boardListener;
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    public void onDragEnded(int newItemPosition) {
        BoardView.c_2 listener = board.boardListener;
        if (listener != null) {
            listener.c();
        }
    }
}
