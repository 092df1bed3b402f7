/*
 * Opens the activity's board-list dialog with the update title, this list's name and its column
 * position. All three were captured when the listener was built, so they reflect the column as it
 * was bound.
 */
package app.board;

import android.view.View;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

/**
 * The "more" button of a board column: opens the dialog that renames that list.
 */
public final class ListSelectListener implements View.OnClickListener {
    public final BoardDetailsActivity activity;
    public final BoardEntity list;
    public final int position;

    public ListSelectListener(BoardDetailsActivity activity, BoardEntity list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        activity.showBoardListDialog(activity.getString(au.com.dortelio.eikoh.R.string.update_board_list),
                list.getName(), position);
    }
}
