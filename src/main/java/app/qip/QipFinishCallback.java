/*
 * Hides the QIP activity's loading indicator when onDialogDone fires. QipRunnable installs it in
 * the PDF configurator's b field before calling a().
 */
package app.qip;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.qip.QIPActivity;

import dialog.DialogCloseListener;

import ui.KotlinIntrinsics;

public final class QipFinishCallback
        implements DialogCloseListener {

    public final QIPActivity activity;

    public QipFinishCallback(QIPActivity qIPActivity) {
        this.activity = qIPActivity;
    }

    @Override
    public final void onDialogDone() {
        int defaultValue = QIPActivity.DEFAULT_VALUE;
        BaseActivity baseActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideLoading();
    }
}
