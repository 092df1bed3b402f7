/*
 * Handles OK on the board-list dialog. It reads the trimmed name and keeps the dialog open with a
 * field error when the name is blank. Otherwise it dismisses the dialog and asks the activity's
 * presenter to add a list or rename one. The board id comes from the board view's tag, the list id
 * from the tag of board.I at index.
 */
package app.board;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;
import au.com.dortelio.ui.view.CustomEditText;

import com.woxthebox.draglistview.BoardView;

/**
 * OK of the add/rename list dialog: an empty name is refused; otherwise the dialog closes and the
 * list is added (empty title) or the list at index is renamed.
 */
public final class ListAddConfirmListener implements View.OnClickListener {
    public final View dialogView;
    public final BoardDetailsActivity activity;
    public final String title;
    public final int index;
    public final AlertDialog dialog;

    public ListAddConfirmListener(View dialogView, BoardDetailsActivity activity, String title, int index,
                                  AlertDialog dialog) {
        this.dialogView = dialogView;
        this.activity = activity;
        this.title = title;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CustomEditText nameField = dialogView.findViewById(R.id.dialog_board_list_edt);
        // Trimming makes a name of only spaces count as empty, so "   " is refused.
        String name = String.valueOf(nameField.getText()).trim();
        if (name.length() == 0) {
            nameField.setError(activity.getString(R.string.please_fill_all_required_field));
            return;
        }
        // Dismissed only after the name passes, so a refused name leaves the dialog open for
        // correction.
        dialog.dismiss();
        BoardView board = (BoardView) activity.findCachedView(R.id.board_details_board_view);
        String boardId = String.valueOf(board.getTag());
        BoardDetailsPresenter presenter = activity.getPresenter();
        // A null or empty title means the dialog was opened for adding; any title means renaming
        // the list at index.
        if (title == null || title.length() == 0) {
            presenter.addList(boardId, name);
        } else if (index >= 0 && index < board.I.size()) {
            presenter.updateList(boardId, String.valueOf(board.I.get(index).getTag()), name, index);
        }
    }
}
