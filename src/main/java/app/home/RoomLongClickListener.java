/*
 * Handles a long press on a room filter row. It reads the stored user type and forwards the room
 * to the adapter's listener only for parent users or when no user type is stored.
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;

import au.com.dortelio.entity.RoomEntity;

import prefs.AppPrefs;
import text.KotlinStringReplacer;

public final class RoomLongClickListener implements View.OnLongClickListener {
    public final RoomEntity room;
    public final RoomFilterAdapter adapter;

    @Override
    public boolean onLongClick(View v) {
        RoomFilterAdapter adapter = this.adapter;
        RoomEntity room = this.room;
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences and a missing key both leave pref as the empty string, and the empty
        // string passes the check below.
        String pref = "";
        String userType;
        if (preferences != null) {
            userType = preferences.getString("pref_user_type", "");
        } else {
            userType = null;
        }
        if (userType != null) {
            pref = userType;
        }
        // The third argument is passed as true to KotlinStringReplacer.equals alongside "parent".
        if (pref.length() == 0 || KotlinStringReplacer.equals(pref, "parent", true)) {
            RoomFilterAdapter.RoomFilterListener listener2 = adapter.listener2;
            if (listener2 != null) {
                listener2.onRoomLongSelected(room);
            }
        }
        // Returning true consumes the long press even when nothing was forwarded, so no ordinary
        // click follows it.
        return true;
    }

    public RoomLongClickListener(RoomFilterAdapter roomAdapter, RoomEntity roomEntity) {
        adapter = roomAdapter;
        room = roomEntity;
    }
}
