/*
 * Dialog dismiss handler that sets the static FileUploadService.cancelled flag to true whenever
 * the dialog closes.
 */
package app.sellitem;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.buyswapsell.add.AddSellItemActivity;

public final class MediaUploadDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = AddSellItemActivity.NO_VALUE;
        FileUploadService.cancelled = true;
    }
}
