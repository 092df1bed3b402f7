/*
 * Screen contract through which the tagging presenter and its callbacks deliver users, focus-group
 * users and tags.
 */
package app.privitix;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BaseView;

public interface PriviTixView extends BaseView {
    void showUsers(List<UserEntity> users);

    void showFocusGroupUsers(List<UserEntity> users);

    void showTags(List<ReportEntity> reports);
}
