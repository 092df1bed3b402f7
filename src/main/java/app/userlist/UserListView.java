/*
 * View contract adding display of a user list and of a result string.
 */
package app.userlist;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface UserListView extends BaseView{
    void showUsers(List<UserEntity> users);
    void showResult(String result);
}
