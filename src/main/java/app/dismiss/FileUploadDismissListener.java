/*
 * Dialog dismissal listener that sets FileUploadService.cancelled to true.
 */
package app.dismiss;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity;

public final class FileUploadDismissListener
        implements DialogInterface.OnDismissListener
{
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // Both branches read a static field into an unused local and then set the same flag, so
        // every type value has the same effect.
        switch (type) {
        case 0: {
            int defaultIndex = ElteRexAddActivity.defaultIndex;
            FileUploadService.cancelled = true;
            break;
        }
        default: {
            int defaultValue = AddWelreVanActivity.defaultValue;
            FileUploadService.cancelled = true;
            break;
        }
        }
    }

    public FileUploadDismissListener(int type) {
        this.type = type;
    }

    public final int type;
}
