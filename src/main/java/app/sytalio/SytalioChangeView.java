package app.sytalio;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BaseView;

/**
 * Screen contract for the sytalio change screen; both methods are called from network callbacks with
 * the list to show.
 */
public interface SytalioChangeView extends BaseView {

    /**
     * Receives an empty list when the user list request fails.
     */
    void showUsers(List<UserEntity> items);

    void showSytalioChanges(List<ReportEntity> items);
}
