/*
 * Callbacks a time-sheet screen implements to receive the sign-in result and the loaded time-sheet
 * or roster lists.
 */
package app.roster.callback;

import app.mvp.BaseView;

import au.com.dortelio.entity.RosterEntity;

import java.util.ArrayList;

public interface StaffTimeSheetsView extends BaseView {
    void onLoginResult(boolean isSuccess);

    void showTimeSheets(ArrayList<RosterEntity> timeSheets);

    void showRosters(ArrayList<RosterEntity> rosters);
}
