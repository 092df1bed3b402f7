/*
 * Screen contract: base view methods plus showing the fetched staff list.
 */
package app.reflection3;

import app.mvp.BaseView;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

public interface TagStaffView extends BaseView {
    void showStaff(List<UserEntity> staffList);
}
