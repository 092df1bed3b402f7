/*
 * Opens the excursion screen when a dialog button is pressed, handing over the program detail
 * string under the "intent_program_detail" extra.
 */
package app.norrotia.ui;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.ui.norrotia.NorroTiaActivity;
import au.com.dortelio.ui.excursion.ExcursionActivity;

import ui.KotlinIntrinsics;

public final class ExcursionStarter implements DialogInterface.OnClickListener {
    public final NorroTiaActivity activity;
    public final String programDetail;

    public ExcursionStarter(NorroTiaActivity norroTiaActivity, String str) {
        this.activity = norroTiaActivity;
        this.programDetail = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = NorroTiaActivity.INIT_MARKER;
        NorroTiaActivity norroTiaActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(norroTiaActivity, "this$0");
        Intent intent = new Intent(norroTiaActivity, ExcursionActivity.class);
        intent.putExtra("intent_program_detail", this.programDetail);
        // Started for a result with request code 114, which keeps this return apart from the form
        // details screen that FormDetailsStarter starts with 115.
        norroTiaActivity.startActivityForResult(intent, 114);
    }
}
