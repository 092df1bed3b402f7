/*
 * View contract for a screen that receives a list of boards to show, built on top of BaseView.
 */
package app.board.ui;

import au.com.dortelio.entity.BoardEntity;

import app.mvp.BaseView;

import java.util.List;

public interface BoardListView extends BaseView {

    public abstract void showBoards(List<BoardEntity> list);
}
