/*
 * One click listener for several screens. The kind picks a branch, and only then is the target
 * cast to the type that branch expects, so a mismatched kind and target fails with a
 * ClassCastException on click rather than at construction. The wait-list branch edits the entity
 * held in step 2's arguments and hands that same entity to step 3 in a new bundle.
 */
package app.attendance;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

import app.config.NavigatorHolder;
import app.resources2.ViewIds;
import app.waitlist.WaitListStep2Fragment;
import app.waitlist.WaitListStep3Fragment;
import au.com.dortelio.entity.WaitListEntity;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;

/**
 * View click listener chosen by kind. Kind 1 takes a MarketListingActivity and opens its filter
 * menu; kind 5 a reflection members adapter; kind 9 wait-list step 2, which it sends on to step 3;
 * any other kind takes an AttendanceModeActivity and opens the time picker on the clicked
 * estimated-pickup field.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 1, 5 and 9 falls through to the time picker
     * branch.
     */
    public final int kind;
    /**
     * Cast only inside onClick, so its runtime type must match kind.
     */
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The swap shop's filter row: the filter menu opens under it and the activity
                // handles the pick.
                MarketListingActivity marketListingActivity = (MarketListingActivity) this.target;
                PopupMenu popupMenu = new PopupMenu(marketListingActivity, view);
                popupMenu.inflate(R.menu.market_filter);
                popupMenu.setOnMenuItemClickListener(marketListingActivity);
                popupMenu.show();
                break;
            }
            case 5: {
                // The add tile of a reflection members list: the adapter's listener (the screen
                // that owns the list) opens its staff picker; the tile sits after the members.
                app.reflection.ReflectionMembersAdapter membersAdapter = (app.reflection.ReflectionMembersAdapter) this.target;
                if (membersAdapter.listener != null) {
                    // The position items.size() is the add tile's index, and null is passed
                    // because no member stands behind it.
                    membersAdapter.listener.onItemClick(membersAdapter.items.size(), view, null);
                }
                break;
            }
            case 9: {
                // Wait-list step 2's next button: the step 1 entry takes each shown child's age,
                // gender and days, and step 3 opens with it.
                WaitListStep2Fragment step2 = (WaitListStep2Fragment) this.target;
                // Step 2 must have been opened with this entity under "waitlist_entity":
                // requireArguments throws with no arguments, and a missing entry leaves null for
                // the next line.
                WaitListEntity entity = (WaitListEntity) step2.requireArguments().getSerializable("waitlist_entity");
                // Cleared first, so pressing next again after going back rebuilds the children
                // instead of appending duplicates.
                entity.getChildren().clear();
                entity.getChildren().add(child(step2, ViewIds.wait_list_step_2_spn_age_1, ViewIds.wait_list_step_2_spn_gender_1, step2.firstWeekDays));
                // The second child is added only while its row is visible; a hidden row's spinners
                // and day boxes are ignored.
                if (step2.findCachedView(ViewIds.wait_list_step_2_ll_child_2).getVisibility() == View.VISIBLE) {
                    entity.getChildren().add(child(step2, ViewIds.wait_list_step_2_spn_age_2, ViewIds.wait_list_step_2_spn_gender_2, step2.secondWeekDays));
                }
                WaitListStep3Fragment step3 = new WaitListStep3Fragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("waitlist_entity", entity);
                step3.setArguments(bundle);
                step2.openFragment(step3, true);
                break;
            }
            default: {
                AttendanceModeActivity attendanceModeActivity = (AttendanceModeActivity) this.target;
                // The clicked view must be the EditText the picked time is written into.
                NavigatorHolder.Navigator.showTimePicker(attendanceModeActivity, (EditText) view);
                break;
            }
        }
    }

    /**
     * Builds one child from the age and gender spinners' selected items and the checked day boxes'
     * labels in list order, comma-joined: Mon and Wed checked gives "Mon,Wed", none checked gives
     * "". Each spinner needs a selected item, since toString is called on it.
     */
    private static WaitListEntity.Child child(WaitListStep2Fragment step2, int age, int gender, List<? extends CheckBox> days) {
        StringBuilder checked = new StringBuilder();
        for (CheckBox day : days) {
            if (day.isChecked()) {
                checked.append(checked.length() > 0 ? "," : "").append(day.getText());
            }
        }
        return new WaitListEntity.Child(((Spinner) step2.findCachedView(age)).getSelectedItem().toString(),
                ((Spinner) step2.findCachedView(gender)).getSelectedItem().toString(), checked.toString());
    }
}
