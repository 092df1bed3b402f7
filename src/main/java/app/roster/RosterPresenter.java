/*
 * Static helpers that take the presenter as their first argument and shape roster data into
 * per-day lists of BaseEntity rows: a copied day of shifts, a section header for leave staff, and
 * a week narrowed by owner or room. filterRosters reads the signed-in user's id from AppPrefs and
 * builds new RosterEntity days rather than editing the loaded ones, though the shift objects
 * themselves are shared.
 */
package app.roster;

import android.content.Context;
import android.content.SharedPreferences;

import app.mvp.BasePresenter;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import prefs.AppPrefs;

/**
 * Presenter of the roster screen. The requests are started by RosterActivity and its callbacks
 * (RosterLoadCallback, RoomListCallback, UserListCallback, BidCallback...); the helpers here build
 * and filter the per-day roster lists those callbacks hand to the view.
 */
public final class RosterPresenter extends BasePresenter<RosterView> {

    /**
     * The shifts of one day as the day's rows: a copy of the list, so later filtering does not
     * change the loaded week; a day without shifts gives an empty list. The day's date is the one
     * the caller labels the day with.
     */
    public static List<BaseEntity> buildShifts(RosterPresenter presenter, List<HomePopupEntity> shifts, Date day) {
        ArrayList<BaseEntity> rows = new ArrayList<>();
        // A null shift list gives an empty row list.
        if (shifts != null) {
            rows.addAll(shifts);
        }
        return rows;
    }

    /**
     * The header row put above the staff on leave in a day's list: a room object, which the
     * roster adapter draws as a section title.
     */
    public static UserEntity createHeader(RosterPresenter presenter, Context context) {
        // The header carries only the room-object flag and the localized leave_staffs title.
        UserEntity header = new UserEntity();
        header.setRoomObject(true);
        header.setName(context.getString(R.string.leave_staffs));
        return header;
    }

    /**
     * Narrows each day of the week to the shifts of the signed-in staff member (myShift) or, for
     * a room filter, to the shifts in the room whose id is filter. Only shifts are kept: the leave
     * rows belong to the whole centre's view. Each day keeps its title, week start and responsible
     * persons.
     */
    public static ArrayList<RosterEntity> filterRosters(RosterPresenter presenter, Context context,
                                                        List rosterList, boolean myShift, String filter) {
        ArrayList<RosterEntity> result = new ArrayList<>();
        // A null week gives an empty result.
        if (rosterList == null) {
            return result;
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences or a missing key give an empty user id, which matches no real staff
        // id when myShift is set.
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        for (Object item : rosterList) {
            // Every item must be a RosterEntity, or the cast throws ClassCastException.
            RosterEntity roster = (RosterEntity) item;
            ArrayList<BaseEntity> rows = new ArrayList<>();
            for (Object child : roster.getChildList()) {
                // Drops leave rows, headers and any other non-shift child.
                if (!(child instanceof HomePopupEntity)) {
                    continue;
                }
                HomePopupEntity shift = (HomePopupEntity) child;
                // With myShift set, userId "42" keeps shifts whose staffId is "42" and drops "7";
                // with myShift off and a null filter, every shift is dropped.
                boolean keep = myShift
                        ? userId.equals(shift.getStaffId())
                        : filter != null && filter.equals(shift.getRoomId());
                if (keep) {
                    rows.add(shift);
                }
            }
            // A day with no matching shift is still added with an empty list, so the result always
            // has one day per input day.
            RosterEntity day = new RosterEntity(roster.getGroupTitle(), rows);
            day.setWeekStarting(roster.getWeekStarting());
            List<RosterEntity> rp = roster.getRp();
            // The responsible persons are copied only when the new day's constructor gives it an
            // rp list; otherwise they are not carried over.
            if (rp != null && day.getRp() != null) {
                day.getRp().addAll(rp);
            }
            result.add(day);
        }
        return result;
    }
}
