/*
 * Extends the staff view with two yes/no outcomes, one for a stored card and one for a deletion.
 */
package app.board;

import app.boardcard.BoardStaffView;

/**
 * View of the add/edit board card screen: besides the board's staff and the save state, it is told
 * whether a card was stored ("card_added"/"card_updated") and whether it was deleted
 * ("card_deleted").
 */
public interface AddBoardCardView extends BoardStaffView {

    void onCardSubmitted(boolean submitted);

    void showCardDeleted(boolean deleted);
}
