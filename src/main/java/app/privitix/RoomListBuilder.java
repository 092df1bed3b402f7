/*
 * Builds the filter's room list from the loaded users, then posts a RoomsUpdater to the main
 * looper with the rooms and the same user list, so the view work runs on the main thread. Each
 * user adds at most one room. It uses its first room if that room's id and name are non-empty and
 * the id is new, otherwise its second room under the same rules. Real rooms are sorted by name. An
 * "All" entry then goes first, and a focus-group entry goes last when the activity has tagged
 * users.
 */
package app.privitix;

import android.os.Handler;
import android.os.Looper;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.privitix.PriviTixActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.analytics.CollectionUtils;
import ui.KotlinIntrinsics;

public final class RoomListBuilder implements Runnable {

    public final List users;

    public final PriviTixActivity activity;

    public RoomListBuilder(List list, PriviTixActivity activity) {
        super();
        users = list;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PriviTixActivity activity = this.activity;
        ArrayList rooms = new ArrayList();
        ArrayList roomIds = new ArrayList();
        final List userList = (List) users;
        if (userList != null && !userList.isEmpty()) {
            Iterator iterator = userList.iterator();
            while (iterator.hasNext()) {
                UserEntity entity = (UserEntity) iterator.next();
                // Fall back to the second room when the first one is missing or already listed
                if (entity.getRoomId() == null || entity.getRoomId().length() == 0 ||
                        entity.getRoomName() == null || entity.getRoomName().length() == 0 ||
                        roomIds.contains(entity.getRoomId())) {
                    // The second room is taken only when its id and name are both non-empty and
                    // the id is not yet listed; otherwise the user adds no room. Example: first
                    // rooms R1, R1 with second room R2 on the second user give R1 then R2.
                    if (entity.getRoomId2() != null && entity.getRoomId2().length() != 0) {
                        if (entity.getRoomName2() != null && entity.getRoomName2().length() != 0 &&
                                !roomIds.contains(entity.getRoomId2())) {
                            roomIds.add(entity.getRoomId2());
                            RoomEntity roomEntity = new RoomEntity();
                            roomEntity.setId(entity.getRoomId2());
                            roomEntity.setRoomName(entity.getRoomName2());
                            // Real rooms start checked, as does "All" below.
                            roomEntity.setChecked(true);
                            rooms.add(roomEntity);
                        }
                    }
                } else {
                    String roomId = entity.getRoomId();
                    KotlinIntrinsics.checkNotNull(roomId);
                    roomIds.add(roomId);
                    RoomEntity roomEntity = new RoomEntity();
                    roomEntity.setId(entity.getRoomId());
                    roomEntity.setRoomName(entity.getRoomName());
                    roomEntity.setChecked(true);
                    rooms.add(roomEntity);
                }
            }
        }
        // Sorting happens before the fixed entries are inserted, so "All" stays first and the
        // focus group stays last.
        if (rooms.size() > 1) {
            CollectionUtils.sort((List) rooms, (Comparator) (new RoomNameComparator<>()));
        }
        RoomEntity entity = new RoomEntity();
        entity.setRoomName(activity.getString(R.string.all));
        entity.setRoomId(activity.getString(R.string.all));
        entity.setChecked(true);
        // Index 0 is the entry RoomsUpdater shows as the initial room label.
        rooms.add(0, entity);
        List focusGroup = activity.taggedUsers;
        if (focusGroup != null && !focusGroup.isEmpty()) {
            // setChecked is not called for the focus-group entry, so it keeps RoomEntity's default
            // checked state.
            entity = new RoomEntity();
            entity.setRoomName(activity.getString(R.string.focus_group));
            entity.setRoomId(activity.getString(R.string.focus_group));
            rooms.add(rooms.size(), entity);
        }
        (new Handler(Looper.getMainLooper()))
                .post((Runnable) (new RoomsUpdater(activity, rooms, userList)));
    }
}
