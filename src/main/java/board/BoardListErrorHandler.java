/*
 * Handles a failed board load for BoardDetailsPresenter. It reads the presenter's view at the
 * moment of failure and, only when one is attached, stops the loading indicator and shows a retry
 * message. The error itself is never inspected.
 */
package board;

import app.board.BoardDetailsPresenter;
import app.board.BoardView2;

import io.reactivex.functions.Consumer;

/**
 * The board could not be loaded: loading ends and the user is told; the screen stays as it was.
 */
public final class BoardListErrorHandler implements Consumer<Throwable> {
    public final BoardDetailsPresenter presenter;
    public final int kind;

    public BoardListErrorHandler(BoardDetailsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        BoardView2 view = presenter.view;
        if (view != null) {
            view.hideLoading();
            view.showMessageRes(au.com.dortelio.eikoh.R.string.error_try_again);
        }
    }
}
