/*
 * View callbacks for the board card staff screen: show the staff list, toggle progress and enable
 * or disable saving.
 */
package app.boardcard;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface BoardStaffView extends BaseView {
    void showStaff(List<UserEntity> list);

    void showProgress(boolean show);

    void setSaveEnabled(boolean enable);
}
