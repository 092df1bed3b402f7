/*
 * Board screen callbacks: toggle progress, report an action's result and message, and open a
 * dialog for one entry.
 */
package app.board;

import au.com.dortelio.entity.BoardEntity;

import app.mvp.BaseView;

import java.util.ArrayList;

public interface BoardView2 extends BaseView {

	void setProgressVisible(boolean show);

	void onActionResult(int sentOption, String message, boolean changeStatus);

	void showBoardDialog(BoardEntity currentItem, ArrayList<BoardEntity> typeBoard);
}
