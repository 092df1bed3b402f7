/*
 * Injury report screen callbacks: show one injury's details, enable or disable inputs (optionally
 * resetting the date), and list staff users.
 */
package app.injury2;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.UserEntity;

import app.mvp.BaseView;

import java.util.List;

public interface InjuryReportView extends BaseView {
    void showInjuryDetail(InjuryEntity injuryEntity);

    void setControlsEnabled(boolean enable, boolean resetDate);

    void showStaffList(List<UserEntity> staffEntityList);
}
