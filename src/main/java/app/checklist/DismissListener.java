/*
 * Sets the checklist fragment's isSaving flag once its dialog is dismissed; UploadCallback reads
 * that flag and, when it is set, shows the no-data state instead of uploading signatures and
 * submitting.
 */
package app.checklist;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener
{
    public final ChecklistFragment fragment;
    
    public DismissListener(final ChecklistFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final int default_INDEX = ChecklistFragment.DEFAULT_INDEX;
        final ChecklistFragment fragment = this.fragment;
        fragment.isSaving = true;
    }
}
