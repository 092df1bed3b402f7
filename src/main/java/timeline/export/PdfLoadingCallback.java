package timeline.export;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import dialogs.DialogCloseListener;

/**
 * Hides the activity's loading indicator when the PDF viewer calls onDismiss. TaskRunnable sets it
 * on the PDF configurator.
 */
public final class PdfLoadingCallback implements DialogCloseListener {
    public final TimelinePdfViewActivity activity;

    public PdfLoadingCallback(final TimelinePdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final BaseActivity baseActivity = activity;
        baseActivity.hideLoading();
    }
}
