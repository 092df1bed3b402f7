/*
 * Computes the rows for one roster filter choice, as a Callable that returns a list of entities.
 * For the not-rostered filter it emits one RosterEntity per day group, each holding the
 * responsible staff who are absent from that group's rooms. Any other filter goes to
 * RosterPresenter.filterRosters, with a flag set when the filter equals the my-shift label. A null
 * roster list yields an empty list.
 */
package app.roster;

import android.content.Context;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class RosterFilterCallable implements Callable {

    /**
     * Day groups, each a RosterEntity whose child list holds that day's room entries.
     */
    public final List rosterList;
    public final String filter;
    public final Context context;
    /**
     * Candidate staff; an entry counts as rostered in a group when a HomePopupEntity child has a
     * staff id equal to the entry's id.
     */
    public final List responsibleList;
    public final RosterPresenter presenter;

    public RosterFilterCallable(final ArrayList rosterList,
                                final String filter,
                                final RosterActivity context,
                                final List responsibleList,
                                final RosterPresenter presenter) {
        this.rosterList = rosterList;
        this.filter = filter;
        this.context = context;
        this.responsibleList = responsibleList;
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        final List<BaseEntity> rosterData = new ArrayList<>();
        if (rosterList != null) {
            // The filter is compared with the localised label text, so the mode depends on the
            // current string resource.
            if (Intrinsics.areEqual(filter, context.getString(R.string.not_restered_on))) {
                // Collects, per weekday, the responsible staff who have no shift on that day
                if (responsibleList != null && !responsibleList.isEmpty() && !rosterList.isEmpty()) {
                    // Each group entity is created with its weekday list before the inner loop
                    // below fills that list.
                    final ArrayList<BaseEntity> monStaffList = new ArrayList<>();
                    final ArrayList<BaseEntity> tueStaffList = new ArrayList<>();
                    final ArrayList<BaseEntity> wedStaffList = new ArrayList<>();
                    final ArrayList<BaseEntity> thuStaffList = new ArrayList<>();
                    final ArrayList<BaseEntity> friStaffList = new ArrayList<>();
                    final ArrayList<BaseEntity> satStaffList = new ArrayList<>();
                    final ArrayList<BaseEntity> sunStaffList = new ArrayList<>();
                    for (final RosterEntity roster : (List<RosterEntity>) rosterList) {
                        final RosterEntity group;
                        // The first three characters of the group title pick the weekday; for
                        // example, "Monday" gives "mon".
                        final String groupTitle = String.valueOf(roster.getGroupTitle() != null ?
                                roster.getGroupTitle().subSequence(0, 3) :
                                null);
                        switch (groupTitle.toLowerCase(Locale.US)) {
                            case "mon":
                                group = new RosterEntity(roster.getGroupTitle(), monStaffList);
                                break;
                            case "tue":
                                group = new RosterEntity(roster.getGroupTitle(), tueStaffList);
                                break;
                            case "wed":
                                group = new RosterEntity(roster.getGroupTitle(), wedStaffList);
                                break;
                            case "thu":
                                group = new RosterEntity(roster.getGroupTitle(), thuStaffList);
                                break;
                            case "fri":
                                group = new RosterEntity(roster.getGroupTitle(), friStaffList);
                                break;
                            case "sat":
                                group = new RosterEntity(roster.getGroupTitle(), satStaffList);
                                break;
                            // Any prefix other than mon to sat, "sun" included, gives the group
                            // the Sunday list.
                            default:
                                group = new RosterEntity(roster.getGroupTitle(), sunStaffList);
                                break;
                        }
                        rosterData.add(group);
                        final ArrayList<BaseEntity> roomList = roster.getChildList();
                        for (final BaseEntity responsible : (List<BaseEntity>) responsibleList) {
                            boolean isRoomHasThisStaff = false;
                            // Children that are not HomePopupEntity carry no staff id here and are
                            // skipped.
                            for (final BaseEntity room : roomList) {
                                if (!(room instanceof HomePopupEntity)) {
                                    continue;
                                }
                                if (Intrinsics.areEqual(((HomePopupEntity) room).getStaffId(), responsible.getId())) {
                                    isRoomHasThisStaff = true;
                                    break;
                                }
                            }
                            // The adding switch names "sun" explicitly and has no default. A staff
                            // member missing from a group with an unrecognised prefix is therefore
                            // added to no list, although that group was built with the Sunday
                            // list.
                            if (!isRoomHasThisStaff) {
                                switch (groupTitle.toLowerCase(Locale.US)) {
                                    case "mon":
                                        monStaffList.add(responsible);
                                        break;
                                    case "tue":
                                        tueStaffList.add(responsible);
                                        break;
                                    case "wed":
                                        wedStaffList.add(responsible);
                                        break;
                                    case "thu":
                                        thuStaffList.add(responsible);
                                        break;
                                    case "fri":
                                        friStaffList.add(responsible);
                                        break;
                                    case "sat":
                                        satStaffList.add(responsible);
                                        break;
                                    case "sun":
                                        sunStaffList.add(responsible);
                                        break;
                                }
                            }
                        }
                    }
                }
            } else {
                // The boolean is true only when the filter equals the my-shift label; every other
                // label is passed through as the filter text.
                rosterData.addAll(
                        RosterPresenter.filterRosters(
                                presenter,
                                context,
                                rosterList,
                                Intrinsics.areEqual(filter, context.getString(R.string.my_shift)),
                                filter
                        ));
            }
        }
        // The result is empty when rosterList is null, and in not-rostered mode also when either
        // list is empty.
        return rosterData;
    }
}
