/*
 * Scrolls the activity's board view horizontally so the column at position starts at its left
 * edge. The column's left offset within board.G is the smooth-scroll target.
 */
package app.board;

import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

import com.woxthebox.draglistview.BoardView;

/**
 * Scrolls the board to the column at position (used after returning from a card, and by header
 * taps); a position without a column is ignored.
 */
public final class BoardPositionRunnable implements Runnable {
    public final BoardDetailsActivity activity;
    public final int position;

    public BoardPositionRunnable(BoardDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        BoardView board = (BoardView) activity.findCachedView(R.id.board_details_board_view);
        // position must be a child index of board.G, e.g. with 3 children position 3 is dropped; a
        // board not yet cached is skipped too.
        if (board == null || position < 0 || position >= board.G.getChildCount()) {
            return;
        }
        View column = board.G.getChildAt(position);
        // Only x moves; the y target stays 0.
        board.smoothScrollTo(column.getLeft(), 0);
    }
}
