/*
 * Handles the confirm button of the update-signature dialog. When the SignatureView inside the
 * dialog view holds a signature, its bitmap is uploaded through ApiCalls.uploadSignatureBitmap.
 * SignatureUploadCallback then carries the bitmap, dialog, activity, child id and attendance date
 * on to the attendance update. An empty pad does nothing and leaves the dialog open.
 */
package app.mibeno;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import app.resources2.ViewIds;

import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity;
import au.com.dortelio.ui.view.SignatureView;

import ui.KotlinIntrinsics;

import app.config.ApiCalls;

public final class SignatureClickListener implements View.OnClickListener {
    public final AlertDialog $dialog;
    public final String $attendanceDate;
    public final String $childId;
    public final MibeNoChildrenInActivity $this_run;
    public final View $view;

    /**
     * The constructor takes the dialog view first although its field is declared last; callers
     * pass view, activity, dialog, child id and attendance date in that order.
     */
    public SignatureClickListener(View view, MibeNoChildrenInActivity $this_run, AlertDialog $dialog, String string, String string2) {
        this.$dialog = $dialog;
        this.$this_run = $this_run;
        this.$childId = string;
        this.$attendanceDate = string2;
        this.$view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View buttonView) {
        AlertDialog alertDialog = $dialog;
        MibeNoChildrenInActivity this$0 = $this_run;
        String childId = $childId;
        String attendanceDate = $attendanceDate;
        View view = $view;
        int i = MibeNoChildrenInActivity.defaultFlag;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        KotlinIntrinsics.checkNotNullParameter(childId, "$childId");
        KotlinIntrinsics.checkNotNullParameter(attendanceDate, "$attendanceDate");
        // Neither the dialog nor the bitmap is released here; recycling the bitmap and dismissing
        // the dialog happen in SignatureUploadCallback once the upload reports back.
        if (!((SignatureView) view.findViewById(ViewIds.dialog_update_signature_sv)).isSignatureEmpty()) {
            Bitmap bitmap = ((SignatureView) view.findViewById(ViewIds.dialog_update_signature_sv)).getSignaturePad()
                    .getSignatureBitmap();
            KotlinIntrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            ApiCalls.uploadSignatureBitmap(this$0, bitmap, new SignatureUploadCallback(bitmap, alertDialog, this$0, childId, attendanceDate));
        }
    }
}
