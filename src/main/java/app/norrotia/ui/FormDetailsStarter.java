/*
 * Opens the form details screen when a dialog button is pressed, handing over the program detail
 * string under the "intent_program_detail" extra.
 */
package app.norrotia.ui;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.ui.norrotia.NorroTiaActivity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;

import ui.KotlinIntrinsics;

public final class FormDetailsStarter implements DialogInterface.OnClickListener {
    public final NorroTiaActivity activity;
    public final String programDetail;

    public FormDetailsStarter(NorroTiaActivity norroTiaActivity, String str) {
        this.activity = norroTiaActivity;
        this.programDetail = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = NorroTiaActivity.INIT_MARKER;
        NorroTiaActivity norroTiaActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(norroTiaActivity, "this$0");
        Intent intent = new Intent(norroTiaActivity, FormDetailsActivity.class);
        intent.putExtra("intent_program_detail", this.programDetail);
        // Started for a result with request code 115, which keeps this return apart from the
        // excursion screen that ExcursionStarter starts with 114.
        norroTiaActivity.startActivityForResult(intent, 115);
    }
}
