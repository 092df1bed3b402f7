/*
 * Reacts to the medication switch on the attendance mode screen. Checking it shows the medication
 * name field, and it turns the medication section on only when the child adapter exists and has at
 * least two selected entries. Every other path turns the section off. Unchecking also hides the
 * name field.
 */
package app.attendance;

import android.widget.CompoundButton;
import android.view.View;

import app.resources2.ViewIds;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.view.CustomEditText;
import xm.i_2;

import java.util.ArrayList;

public final class AttendanceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AttendanceModeActivity activity;

    public AttendanceCheckedChangeListener(AttendanceModeActivity attendanceModeActivity) {
        this.activity = attendanceModeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int noneSelected;
        int noMode = AttendanceModeActivity.NO_MODE;
        AttendanceModeActivity attendanceModeActivity = this.activity;
        i_2.f(attendanceModeActivity, "this$0");
        if (isChecked) {
            ((CustomEditText) attendanceModeActivity.findCachedView(ViewIds.signature_edt_medication_name)).setVisibility(View.VISIBLE);
            AttendanceModeAdapter attendanceModeAdapter = attendanceModeActivity.childAdapter;
            if (attendanceModeAdapter != null) {
                ArrayList<ReportEntity> arrayList = attendanceModeAdapter.selected;
                // A null selection list and an empty one both count as nothing selected.
                if (arrayList == null || arrayList.isEmpty()) {
                    noneSelected = 1;
                } else {
                    noneSelected = 0;
                }
                if (noneSelected == 0) {
                    AttendanceModeAdapter currentAdapter = attendanceModeActivity.childAdapter;
                    ArrayList<ReportEntity> currentSelected;
                    Integer count;
                    // The adapter and its list are read again here; count is null only if either
                    // has become null since the check above.
                    if (currentAdapter != null && (currentSelected = currentAdapter.selected) != null) {
                        count = Integer.valueOf(currentSelected.size());
                    } else {
                        count = null;
                    }
                    i_2.c(count);
                    // Example: with one selected entry, execution falls through to
                    // setMedicationVisible(false) while the name field stays visible.
                    if (count.intValue() >= 2) {
                        attendanceModeActivity.setMedicationVisible(true);
                        return;
                    }
                }
            }
        } else {
            ((CustomEditText) attendanceModeActivity.findCachedView(ViewIds.signature_edt_medication_name)).setVisibility(View.GONE);
        }
        // Reached on uncheck, when there is no adapter, and when fewer than two entries are
        // selected.
        attendanceModeActivity.setMedicationVisible(false);
    }
}
