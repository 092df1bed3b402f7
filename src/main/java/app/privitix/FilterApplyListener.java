/*
 * Applies the people filter popup on click. It copies the weekday checkboxes and the given room
 * and tag lists onto the activity, dismisses the popup, writes a room summary into the room label
 * and replaces the adapter's list. Users are chosen in one of two ways: with a checked focus-group
 * room, loaded users are matched to the activity's taggedUsers by child id; otherwise users are
 * kept by room, weekday and tag. The tag test is skipped when the "All" tag is checked.
 * mFilterPopup and mAdapter must be set on the activity before a click, or an uninitialized error
 * is thrown.
 */
package app.privitix;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.JsonUtils;
import app.resources2.ViewIds;
import ui.KotlinIntrinsics;

public final class FilterApplyListener implements View.OnClickListener {
    public final View popupView;

    public final PriviTixActivity activity;

    /**
     * Room and tag lists assigned to activity.mRooms and activity.mTags on click, by reference.
     */
    public final ArrayList cloneRooms;

    public final ArrayList cloneTags;

    @Override
    public final void onClick(View view) {
        PriviTixActivity activity = this.activity;
        View popupView = this.popupView;
        ArrayList cloneRooms = this.cloneRooms;
        ArrayList cloneTags = this.cloneTags;
        activity.filterMonday = ((CheckBox) popupView.findViewById(ViewIds.child_filter_pop_cb_mon))
                .isChecked();
        activity.filterTuesday = ((CheckBox) popupView.findViewById(ViewIds.child_filter_pop_cb_tue))
                .isChecked();
        activity.filterWednesday = ((CheckBox) popupView.findViewById(ViewIds.child_filter_pop_cb_wed))
                .isChecked();
        activity.filterThursday = ((CheckBox) popupView.findViewById(ViewIds.child_filter_pop_cb_thu))
                .isChecked();
        activity.filterFriday = ((CheckBox) popupView.findViewById(ViewIds.child_filter_pop_cb_fri))
                .isChecked();
        // After this the activity holds the very lists given to the constructor, so both share
        // later changes.
        activity.mRooms = cloneRooms;
        activity.mTags = cloneTags;
        PopupWindow popupWindow = activity.mFilterPopup;
        // A null popup means mFilterPopup was never set; throwUninitialized reports it, and the
        // throw null ends the method in case that call returns.
        if (popupWindow == null) {
            KotlinIntrinsics.throwUninitialized("mFilterPopup");
            throw null;
        }
        popupWindow.dismiss();
        // rooms collects the label text, and tags is the separator handed to appendWithSeparator,
        // switched to ", " once the first checked room name is added.
        String rooms = "";
        String tags = "";
        Iterator iterator = ((Iterable<RoomEntity>) (activity.mRooms)).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            RoomEntity entity = (RoomEntity) iterator.next();
            // The first checked "All" or focus-group entry replaces the whole label and stops the
            // loop, so room names gathered before it are dropped from the label.
            if (entity.isChecked()) {
                if (KotlinIntrinsics.areEqual(entity.getRoomId(), activity.getString(R.string.all))) {
                    rooms = activity.getString(R.string.all);
                    KotlinIntrinsics.checkExpression(rooms, "getString(R.string.all)");
                    break;
                }
                if (KotlinIntrinsics.areEqual(entity.getRoomId(), activity.getString(R.string.focus_group))) {
                    rooms = activity.getString(R.string.focus_group);
                    KotlinIntrinsics.checkExpression(rooms, "getString(R.string.focus_group)");
                    break;
                }
                StringBuilder builder = JsonUtils.appendWithSeparator(rooms, tags);
                builder.append(entity.getRoomName());
                rooms = builder.toString();
                tags = ", ";
            }
        }
        ((CustomTextView)
                activity.findCachedView(ViewIds.tag_people_tv_room)).setText(rooms);
        activity.getPresenter();
        List<UserEntity> users = activity.users;
        List<RoomEntity> selectedRooms = activity.mRooms;
        List<ReportEntity> selectedTags = activity.mTags;
        List<UserEntity> focusGroup = activity.taggedUsers;
        // Flags in Monday to Friday order; index i matches the i-th day group in the day test
        // below.
        boolean[] dayFlags = new boolean[]{
                activity.filterMonday,
                activity.filterTuesday,
                activity.filterWednesday,
                activity.filterThursday,
                activity.filterFriday
        };
        ArrayList<UserEntity> candidateUsers = new ArrayList();
        // With a null or empty user list no filtering runs and the adapter receives an empty list.
        if (users != null && !users.isEmpty()) {
            ArrayList roomIds = new ArrayList();
            boolean selectFocusGroup = false;
            boolean selectAll = false;

            // A checked "All" sets selectAll and a checked focus group sets selectFocusGroup, each
            // ending the loop. Any other checked room adds its id to roomIds, so rooms after the
            // stopping entry are never read.
            for (RoomEntity entity : selectedRooms) {
                if (entity.isChecked()) {
                    if (KotlinIntrinsics.areEqual(entity.getRoomId(), activity.getString(R.string.all))) {
                        selectAll = true;
                        break;
                    } else if (KotlinIntrinsics.areEqual(entity.getRoomId(), activity.getString(R.string.focus_group))) {
                        selectFocusGroup = true;
                        break;
                    } else {
                        roomIds.add(entity.getId());
                    }
                }
            }

            ArrayList tagIds = new ArrayList();
            boolean all = false;

            // A checked tag whose id equals the "All" string sets all and stops the loop; other
            // checked tag ids go to tagIds for hasMatchingTag.
            for (ReportEntity entity : selectedTags) {
                if (entity.isChecked()) {
                    if (KotlinIntrinsics.areEqual(entity.getId(), activity.getString(R.string.all))) {
                        all = true;
                        break;
                    } else {
                        tagIds.add(entity.getId());
                    }
                }
            }
            // Focus-group mode ignores the room and weekday filters and applies only the tag test.
            // taggedUsers entries with no matching loaded user are skipped.
            if (selectFocusGroup) {
                if (focusGroup != null && !focusGroup.isEmpty()) {
                    for (UserEntity entity : focusGroup) {
                        // Find the loaded user for this focus group child
                        UserEntity child = null;
                        // Linear scan of all users for each focus-group entry.
                        for (UserEntity user : users) {
                            if (KotlinIntrinsics.areEqual(user.getId(), entity.getChildId())) {
                                child = user;
                                break;
                            }
                        }
                        if (child != null &&
                                (all || PriviTixPresenter.hasMatchingTag(child, tagIds))) {
                            candidateUsers.add(child);
                        }
                    }
                }
            } else {
                for (UserEntity entity : users) {
                    // Users outside the checked rooms are skipped unless "All" was checked. With
                    // no room checked, roomIds is empty and no user passes.
                    if (!selectAll && !roomIds.contains(entity.getRoomId()))
                        continue;
                    // dayFlagsIndex ends as the last checked weekday or -1. Only -1 matters: it
                    // means no day is checked, so the day filter is skipped.
                    int dayFlagsIndex = -1;
                    for (int i = 0; i < 5; i++) {
                        if (dayFlags[i]) {
                            dayFlagsIndex = i;
                        }
                    }
                    if (dayFlagsIndex != -1) {
                        // A user is dropped when none of its four flags for any checked day is
                        // set. Example: with Monday and Wednesday checked, a user with only
                        // isTuesday set is skipped, while one with isWednesday2Alt set is kept.
                        if ((!dayFlags[0] || (!entity.isMonday() &&
                                !entity.isMondayAlt() && !entity.isMonday2() &&
                                !entity.isMonday2Alt()))
                                && (!dayFlags[1] || (!entity.isTuesday() &&
                                !entity.isTuesdayAlt() && !entity.isTuesday2() &&
                                !entity.isTuesday2Alt()))
                                && (!dayFlags[2] || (!entity.isWednesday() &&
                                !entity.isWednesdayAlt() && !entity.isWednesday2() &&
                                !entity.isWednesday2Alt()))
                                && (!dayFlags[3] || (!entity.isThursday() &&
                                !entity.isThursdayAlt() && !entity.isThursday2() &&
                                !entity.isThursday2Alt()))
                                && (!dayFlags[4] || (!entity.isFriday() &&
                                !entity.isFridayAlt() && !entity.isFriday2() &&
                                !entity.isFriday2Alt()))) {
                            continue;
                        }
                    }
                    // The tag test comes last: "All" keeps every user that passed so far,
                    // otherwise the user needs a tag id in tagIds, so users without tags are
                    // dropped.
                    if (all || PriviTixPresenter.hasMatchingTag(entity, tagIds)) {
                        candidateUsers.add(entity);
                    }
                }
            }
        }

        PeopleAdapter peopleAdapter = activity.mAdapter;
        // An unset mAdapter throws in the same way as an unset popup.
        if (peopleAdapter == null) {
            KotlinIntrinsics.throwUninitialized("mAdapter");
            throw null;
        }
        peopleAdapter.setEntities(candidateUsers);
    }

    public FilterApplyListener(PriviTixActivity activity, View popupView, ArrayList cloneRooms, ArrayList cloneTags) {
        super();
        this.activity = activity;
        this.popupView = popupView;
        this.cloneRooms = cloneRooms;
        this.cloneTags = cloneTags;
    }
}
