/*
 * Confirm handler that returns the activity's programDetail to the caller under the
 * intent_program_detail extra, with result code -1 (RESULT_OK), and then finishes the activity.
 */
package app.excursion;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.ui.excursion.ExcursionActivity;

import ui.KotlinIntrinsics;

public final class ExcursionConfirmListener implements DialogInterface.OnClickListener {
    public final ExcursionActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        int i11 = ExcursionActivity.START_INDEX;
        ExcursionActivity excursionActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(excursionActivity, "this$0");
        Intent intent = new Intent();
        // setResult has to come before finish for the caller to receive this intent.
        intent.putExtra("intent_program_detail", excursionActivity.programDetail);
        excursionActivity.setResult(-1, intent);
        excursionActivity.finish();
    }

    public ExcursionConfirmListener(ExcursionActivity excursionActivity) {
        super();
        this.activity = excursionActivity;
    }
}
