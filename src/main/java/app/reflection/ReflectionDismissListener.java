package app.reflection;

import android.content.DialogInterface;

import au.com.dortelio.services.FileUploadService;

/**
 * Sets {@link FileUploadService#cancelled} when the dialog is dismissed.
 */
public final class ReflectionDismissListener implements DialogInterface.OnDismissListener {
  @Override
  public final void onDismiss(DialogInterface dialog) {
    // A static flag, so it reaches any running upload regardless of which dialog was dismissed.
    FileUploadService.cancelled = true;
  }
}
