/*
 * When a dialog is dismissed, sets the given fragment's isSubmitting flag to true and does nothing
 * else.
 */
package app.confirm;

import android.content.DialogInterface;

import ui.KotlinIntrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final InjuryDetailFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultValue = InjuryDetailFragment.DEFAULT_INDEX;
        InjuryDetailFragment fragment = this.fragment;
        // A null fragment throws here, before the flag is written.
        KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.isSubmitting = true;
    }

    public DismissListener(InjuryDetailFragment fragment) {
        this.fragment = fragment;
    }
}
