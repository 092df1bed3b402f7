/*
 * Sets the QIP activity's isDismissed flag when its dialog closes. QipAnswerClickListener clears
 * the flag before each upload, and QipUploadCallback checks it on success to close loading instead
 * of sending the update.
 */
package app.qip;

import android.content.DialogInterface;

import au.com.dortelio.ui.qip.QIPActivity;

import ui.KotlinIntrinsics;

public final class QipDismissListener
        implements DialogInterface.OnDismissListener {

    public final QIPActivity activity;

    public QipDismissListener(QIPActivity qIPActivity) {
        this.activity = qIPActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultValue = QIPActivity.DEFAULT_VALUE;
        QIPActivity qipActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(qipActivity, "this$0");
        qipActivity.isDismissed = true;
    }
}
