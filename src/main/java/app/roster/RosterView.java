/*
 * Operations a roster screen exposes: loading and refresh state, error text, and delivery of
 * rosters, rooms, users, and combined roster and user data with a leave date.
 */
package app.roster;

import app.mvp.BaseView;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public interface RosterView extends BaseView {
    void showLoading(boolean b);
    void showError(String result);
    void showRosterList(ArrayList<RosterEntity> rosters, boolean isRefresh);
    void showRooms(List<RoomEntity> rooms);
    void showUsers(List<UserEntity> users);
    void showRosterData(ArrayList<RosterEntity> rosterEntities, ArrayList<UserEntity> userEntities,
                        String leaveDate);
    void setRefreshing(boolean b);
}
