/*
 * Hides the program detail activity's loading indicator when onDialogDone is called.
 * PdfLoadRunnable stores one of these on the PDF configurator it builds.
 */
package app.programdetail;

import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

public final class ActivityCloseListener implements dialog.DialogCloseListener {
    public final ProgramDetailActivity activity;

    public ActivityCloseListener(final ProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogDone() {
        final int default_CODE = ProgramDetailActivity.DEFAULT_CODE;
        xm.i_2.f(this.activity, "this$0");
        this.activity.hideLoading();
    }
}
