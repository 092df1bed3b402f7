/*
 * When the dialog it listens to is dismissed, sets hasPendingUpload on the add-card activity;
 * MediaPickCallback checks that flag and then skips creating the card on a later upload success.
 */
package app.boardcard;

import android.content.DialogInterface;

import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;

import xm.i_2;

public final class UploadCallback implements DialogInterface.OnDismissListener {
    public final AddBoardCardActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultIndex = AddBoardCardActivity.DEFAULT_INDEX;
        AddBoardCardActivity this$0 = this.activity;
        i_2.f(this$0, "this$0");
        this$0.hasPendingUpload = true;
    }

    public UploadCallback(AddBoardCardActivity addBoardCardActivity) {
        this.activity = addBoardCardActivity;
    }
}
