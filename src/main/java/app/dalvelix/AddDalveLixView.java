/*
 * Declares what AddDalveLixPresenter calls back: a staff list once loading ends, and one saved
 * flag per save attempt, false on any failure.
 */
package app.dalvelix;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

/**
 * View of the add-diary-entry screen: the centre's staff to pick team members from, and whether
 * the entry was saved.
 */
public interface AddDalveLixView extends BaseView {

    void showStaffList(List<UserEntity> staffList);

    void onDiarySaved(boolean saved);
}
