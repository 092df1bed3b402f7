/*
 * Sets the record activity's dialogDismissed flag when its dialog closes. MediaUploadCallback
 * checks that flag on a successful upload result, and when it is set only hides the loading
 * indicator and submits nothing.
 */
package app.belvelix;

import android.content.DialogInterface;

import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;

import ui.KotlinIntrinsics;

public final class BelvelixDismissListener implements DialogInterface.OnDismissListener {
    public final BelvelixRecordActivity activity;

    public BelvelixDismissListener(BelvelixRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = BelvelixRecordActivity.STABLE;
        BelvelixRecordActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        activity.dialogDismissed = true;
    }
}
