/*
 * View that opens a board by id and shows the loaded staff users.
 */
package app.staff.select;

import au.com.dortelio.entity.UserEntity;

import app.mvp.BaseView;

import java.util.List;

public interface StaffSelectView extends BaseView {
	void openBoard(String boardId);

	void showUsers(List<UserEntity> list);
}
