/*
 * Reacts to the medication checkbox in MibeNoChildrenInActivity. Checking it shows the medication
 * name field and switches medication on only when the sign adapter has at least two selected
 * reports; unchecking hides the field and switches it off. The selection is read from
 * signAdapter.selected at the moment of the change, so later selection changes are not reflected
 * until the box changes again.
 */
package app.mibeno;

import android.widget.CompoundButton;
import android.view.View;

import app.attendance.AttendanceModeAdapter;
import app.resources2.ViewIds;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;
import au.com.dortelio.ui.view.CustomEditText;

import ui.KotlinIntrinsics;

import java.util.ArrayList;

public final class MedicationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MibeNoChildrenInActivity $this_run;

    public MedicationCheckListener(MibeNoChildrenInActivity $this_run) {
        this.$this_run = $this_run;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MibeNoChildrenInActivity this$0 = $this_run;
        int i = MibeNoChildrenInActivity.defaultFlag;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        if (isChecked) {
            ((CustomEditText) this$0.findCachedView(ViewIds.parent_signature_edt_medication_name)).setVisibility(View.VISIBLE);
            AttendanceModeAdapter attendanceModeAdapter = this$0.signAdapter;
            ArrayList<ReportEntity> arrayList = attendanceModeAdapter != null ? attendanceModeAdapter.selected : null;
            // A missing adapter or a null or empty selection switches medication off even though
            // the name field was just made visible.
            if ((arrayList != null ? arrayList.isEmpty() : true) || this$0.signAdapter == null) {
                this$0.setMedicationVisible(false);
                return;
            }
            AttendanceModeAdapter attendanceModeAdapter2 = this$0.signAdapter;
            // The selection size is read again from the adapter before the threshold test.
            Integer selectedCount = (attendanceModeAdapter2 == null || (arrayList = attendanceModeAdapter2.selected) == null) ? null : Integer.valueOf(arrayList.size());
            KotlinIntrinsics.checkNotNull(selectedCount);
            // Example: one selected report gives false, while two or more give true.
            if (selectedCount.intValue() >= 2) {
                this$0.setMedicationVisible(true);
                return;
            }
            this$0.setMedicationVisible(false);
            return;
        }
        ((CustomEditText) this$0.findCachedView(ViewIds.parent_signature_edt_medication_name)).setVisibility(View.GONE);
        this$0.setMedicationVisible(false);
    }
}
