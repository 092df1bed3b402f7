/*
 * Lists the calls a presenter can make on the attendance screens, on top of BaseView.
 * VisitorPresenter reaches it through its view field, and its callbacks call onComplete,
 * hideLoading, showMediaUrl and showUserList on it.
 */
package app.attendance;

import app.mvp.BaseView;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public interface AttendanceView extends BaseView {
    void onComplete();

    void setSubmitEnabled(boolean enabled);

    void showEntities(List<? extends BaseEntity> entities);

    void showEntity(BaseEntity entity);

    void showInfo(InfoEntity info);

    void showMediaUrl(String url);

    void showReportDialog(String text1, String text2, String text3, ArrayList<ReportEntity> items);

    /**
     * The parameter is a raw ArrayList, so no element type is enforced.
     */
    void showSelectedUsers(ArrayList users);

    void showUser(UserEntity user);

    void showUserDetail(UserEntity user);

    void showUserList(List<UserEntity> users);

    void showUsers(List<UserEntity> users);
}
