/*
 * Screen contract the dietary callbacks drive: a children list, a room list, and the BaseView
 * methods.
 */
package dietary;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BaseView;

public interface DietaryView extends BaseView {

    void showUsers(List<UserEntity> items);
    void showRooms(List<RoomEntity> rooms);
}
