/*
 * Makes a room the default parent timeline filter. It stores the filter flag, room id and room
 * name in app preferences, tells the home fragment the room was selected, and then dismisses the
 * dialog if one was given.
 */
package app.home;

import android.content.DialogInterface;

import au.com.dortelio.entity.RoomEntity;

import prefs.AppPrefs;

public final class RoomFilterClickListener implements DialogInterface.OnClickListener
{
    public final RoomEntity room;
    public final HomeFragment owner;

    @Override
    public void onClick(DialogInterface di, int i) {
        RoomEntity room = this.room;
        HomeFragment owner = this.owner;
        AppPrefs prefs = AppPrefs.INSTANCE;
        prefs.putBoolean("pref_parent_timeline_default_filter", Boolean.TRUE);
        prefs.putString("pref_parent_timeline_filter_room_id", room.getId());
        prefs.putString("pref_parent_timeline_filter_room_name", room.getRoomName());
        owner.onRoomSelected(room);
        if (di != null) {
            di.dismiss();
        }
    }

    public RoomFilterClickListener(RoomEntity roomEntity, HomeFragment homeFragment) {
        room = roomEntity;
        owner = homeFragment;
    }
}
