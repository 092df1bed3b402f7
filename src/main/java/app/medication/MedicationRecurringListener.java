/*
 * Shows the recurring-medication text field on the form while its checkbox is ticked and hides it
 * when the box is unticked. It holds no state beyond the activity reference.
 */
package app.medication;

import android.widget.CompoundButton;

import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class MedicationRecurringListener
        implements CompoundButton.OnCheckedChangeListener {

    public final MedicationFormActivity activity;

    public MedicationRecurringListener(
            MedicationFormActivity medicationFormActivity) {
        this.activity = medicationFormActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton,
                                       boolean isChecked) {
        int defaultPosition = MedicationFormActivity.DEFAULT_POSITION;
        MedicationFormActivity formActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(formActivity, "this$0");
        ((CustomEditText) formActivity.findCachedView(
                ViewIds.medication_edt_recurring)).setVisibility(
                isChecked ? 0 : 8);
    }
}
