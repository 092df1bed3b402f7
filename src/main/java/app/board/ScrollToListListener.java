/*
 * Runs BoardPositionRunnable at once on the click's thread, so the scroll starts immediately and
 * an out-of-range position does nothing.
 */
package app.board;

import android.view.View;

import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

/**
 * A tap on a column header scrolls the board so that column is in view.
 */
public final class ScrollToListListener implements View.OnClickListener {
    public final BoardDetailsActivity activity;
    public final int position;

    public ScrollToListListener(BoardDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        new BoardPositionRunnable(activity, position).run();
    }
}
