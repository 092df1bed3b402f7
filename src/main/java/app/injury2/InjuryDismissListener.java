/*
 * Calls setSaving(true) on the injury report activity whenever the bound dialog is dismissed,
 * whatever the cause; the dialog argument is not used.
 */
package app.injury2;

import android.content.DialogInterface;

import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class InjuryDismissListener implements DialogInterface.OnDismissListener {
    public final InjuryReportActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.setSaving(true);
    }

    public InjuryDismissListener(InjuryReportActivity injuryReportActivity) {
        this.activity = injuryReportActivity;
    }
}
