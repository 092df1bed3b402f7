/*
 * Exit handler for a dialog on the upload screen that clears saved drafts, dismisses the dialog
 * and then finishes the activity.
 */
package upload;

import android.content.DialogInterface;

import au.com.dortelio.ui.upload.UploadActivity;

import ui.KotlinIntrinsics;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        UploadViewModel presenter = activity.getPresenter();
        UploadViewModel.clearDrafts();
        // Dismissing before finish keeps the dialog from staying attached to a finishing activity.
        dialogInterface.dismiss();
        activity.finish();
    }

    public final UploadActivity activity;

    public ExitClickListener(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }
}
