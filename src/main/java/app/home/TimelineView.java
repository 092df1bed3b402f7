/*
 * Timeline screen calls used by the presenter's network callbacks to show rooms, media, a post's
 * info and a looked-up user.
 */
package app.home;

import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BaseView;

public interface TimelineView extends BaseView {
    void showRooms(List<RoomEntity> rooms);

    /**
     * refresh comes unchanged from the request, and the callbacks pass a null list when loading or
     * parsing fails.
     */
    void showMedia(List<MediaEntity> items, boolean refresh);

    void showInfo(InfoEntity info);

    void showUser(UserEntity user);
}
