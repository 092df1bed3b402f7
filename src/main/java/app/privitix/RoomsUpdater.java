/*
 * Applies a built room list on the main thread. It shows the first entry's name in the room label,
 * replaces the activity's mRooms and users, gives the adapter every user unfiltered and hides
 * loading.
 */
package app.privitix;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import app.resources2.ViewIds;
import ui.KotlinIntrinsics;

public final class RoomsUpdater implements Runnable {

    public RoomsUpdater(PriviTixActivity activity, ArrayList rooms, List users) {
        super();
        this.activity = activity;
        this.rooms = rooms;
        this.users = users;
    }

    @Override
    public final void run() {
        PriviTixActivity activity = this.activity;
        ArrayList rooms = this.rooms;
        // rooms.get(0) below needs a non-empty list; RoomListBuilder always inserts the "All"
        // entry first.
        List users = this.users;
        ((CustomTextView) activity.findCachedView(ViewIds.tag_people_tv_room))
                .setText(((RoomEntity) rooms.get(0)).getRoomName());
        activity.mRooms = rooms;
        activity.users = users;
        PeopleAdapter peopleAdapter = activity.mAdapter;
        // mAdapter must be set before this runs, or an uninitialized error is thrown.
        if (peopleAdapter == null) {
            KotlinIntrinsics.throwUninitialized("mAdapter");
            throw null;
        }
        peopleAdapter.setEntities(users);
        activity.hideLoading();
    }

    public final PriviTixActivity activity;

    public final ArrayList rooms;

    public final List users;
}
