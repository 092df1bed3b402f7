/*
 * Closes the held MibeNoChildrenInActivity whenever this dialog listener fires, whichever button
 * was pressed; the dialog and button index are not read.
 */
package app.mibeno;

import android.app.Activity;
import android.content.DialogInterface;

import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;

import ui.KotlinIntrinsics;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MibeNoChildrenInActivity $this_run;

    public FinishOnClickListener(MibeNoChildrenInActivity $this_run) {
        this.$this_run = $this_run;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MibeNoChildrenInActivity.defaultFlag;
        Activity this$0 = $this_run;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        // The activity captured at construction is finished, not anything reached through the
        // clicked dialog.
        this$0.finish();
    }
}
