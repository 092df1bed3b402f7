/*
 * When the dialog it listens to is dismissed, sets the medication form's isUploading flag to true,
 * whatever way the dialog was closed.
 */
package app.medication;

import android.content.DialogInterface;

import au.com.dortelio.ui.medicationform.MedicationFormActivity;

import ui.KotlinIntrinsics;

public final class MedicationDismissListener
        implements DialogInterface.OnDismissListener {

    public final MedicationFormActivity activity;

    public MedicationDismissListener(
            MedicationFormActivity medicationFormActivity) {
        this.activity = medicationFormActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultPosition = MedicationFormActivity.DEFAULT_POSITION;
        MedicationFormActivity formActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(formActivity, "this$0");
        formActivity.isUploading = true;
    }
}
