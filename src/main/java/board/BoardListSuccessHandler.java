/*
 * Turns a loaded board into the board dialog of BoardDetailsPresenter's view, and does nothing
 * when no view is attached.
 */
package board;

import app.board.BoardDetailsPresenter;
import app.board.BoardView2;

import au.com.dortelio.entity.BoardEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The board arrived: loading ends and its lists (each with its cards) are laid out as columns.
 */
public final class BoardListSuccessHandler implements Consumer<BoardEntity> {
    public final int kind;
    public final BoardDetailsPresenter presenter;

    public BoardListSuccessHandler(int kind, BoardDetailsPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(BoardEntity board) {
        BoardView2 view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        // A null board, or a board without cards, still opens the dialog with an empty list;
        // otherwise the cards are copied into a fresh ArrayList, so the view gets its own list
        // rather than the entity's.
        List<BoardEntity> lists = board != null ? board.getCards() : null;
        view.showBoardDialog(board, lists == null ? new ArrayList<BoardEntity>() : new ArrayList<>(lists));
    }
}
