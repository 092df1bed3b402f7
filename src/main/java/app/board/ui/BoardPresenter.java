/*
 * Presenter for the board list screen, typed to BoardListView; all of its behaviour comes from
 * BasePresenter.
 */
package app.board.ui;

import app.mvp.BasePresenter;

public final class BoardPresenter extends BasePresenter<BoardListView> 
{
}
