/*
 * Ends the loading state of a TimelinePdfViewActivity when it is told the dialog is done;
 * TaskRunnable attaches it while loading a PDF into the viewer.
 */
package timeline.export;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import dialog.DialogCloseListener;

public final class PdfLoadingCallback implements DialogCloseListener {
    public final TimelinePdfViewActivity activity;

    public PdfLoadingCallback(final TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogDone() {
        final BaseActivity baseActivity = activity;
        baseActivity.hideLoading();
    }
}
