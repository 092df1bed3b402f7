/*
 * Starts AddBoardCardActivity for a result with request code 1. The extras carry the board entity,
 * the board's id and the list's listId. The editor therefore knows which board and list the new
 * card belongs to, and no card is sent.
 */
package app.board;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.BoardEntity;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;
import au.com.dortelio.ui.board.boarddetails.BoardDetailsActivity;

/**
 * The "add another card" footer of a board column: opens the card editor for a new card on that
 * list (the board and list travel in the same extras as for editing a card, without a card).
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final BoardDetailsActivity activity;
    public final BoardEntity list;
    public final BoardEntity board;
    public final int action;

    public MultiActionClickListener(BoardDetailsActivity activity, BoardEntity list, BoardEntity board, int action) {
        this.activity = activity;
        this.list = list;
        this.board = board;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, AddBoardCardActivity.class);
        // These key strings must match the ones the card editor reads; only the values here carry
        // the board and list.
        intent.putExtra("intent_preview_media", board);
        intent.putExtra("intent_upload_service_ids", board.getId());
        intent.putExtra("intent_curriculum_program_id", list.getListId());
        // Request code 1 is what the activity's onActivityResult receives when the editor returns.
        activity.startActivityForResult(intent, 1);
    }
}
