/*
 * Callbacks that the time-sheet request handlers use to deliver login outcomes and roster lists to
 * the screen.
 */
package app.timesheet;

import au.com.dortelio.entity.RosterEntity;

import app.mvp.BaseView;

import java.util.ArrayList;

public interface TimeSheetView extends BaseView {

    /**
     * Receives true only when the login reply's result equals "successfully_logged".
     */
    public abstract void onLoginResult(boolean success);

    public abstract void setDayRosters(int position, ArrayList<RosterEntity> rosters);

    public abstract void showRosters(ArrayList<RosterEntity> rosters);

}
