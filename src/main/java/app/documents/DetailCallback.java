/*
 * Ends the loading state of a DocumentDetailActivity: when the dialog-close callback fires,
 * onDialogDone hides the loading indicator through the BaseActivity method hideLoading.
 */
package app.documents;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.documents.details.DocumentDetailActivity;

import dialog.DialogCloseListener;

import ui.KotlinIntrinsics;

public final class DetailCallback implements DialogCloseListener {
    public final DocumentDetailActivity activity;

    public DetailCallback(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogDone() {
        BaseActivity baseActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideLoading();
    }
}
