package app.staffprofile;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

/**
 * View contract for the staff screen; showStaffList receives the fetched users, possibly null.
 */
public interface StaffListView extends BaseView
{
    void showStaffList(List<UserEntity> items);
}
