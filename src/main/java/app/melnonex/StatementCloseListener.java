/*
 * Hides the statement activity's loading indicator when onDialogDone is called; PdfLoadTask
 * attaches it to the PDF view.
 */
package app.melnonex;

import au.com.dortelio.ui.melnonex.MelnoNexActivity;

import dialog.DialogCloseListener;

public final class StatementCloseListener implements DialogCloseListener {
    public final MelnoNexActivity activity;

    public StatementCloseListener(MelnoNexActivity melnoNexActivity) {
        this.activity = melnoNexActivity;
    }

    @Override
    public final void onDialogDone() {
        MelnoNexActivity activity2 = this.activity;
        activity2.hideLoading();
    }
}
