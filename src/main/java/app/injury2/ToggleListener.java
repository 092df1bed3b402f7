/*
 * Reruns the injury report activity's updateMedicalDetailsVisibility on every check change,
 * whatever the new state; it has the same effect as InjuryCheckListener in mode 0.
 */
package app.injury2;

import android.widget.CompoundButton;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.activity.updateMedicalDetailsVisibility();
    }

    public ToggleListener(InjuryReportActivity injuryReportActivity) {
        this.activity = injuryReportActivity;
    }
}
