/*
 * When an upload fails, calls the service's sendResult with two empty strings and false; the
 * exception is checked by KotlinIntrinsics.f but not passed on.
 */
package app.upload;

import au.com.dortelio.services.FileUploadService;

import ui.KotlinIntrinsics;

public final class FileUploadFailureListener implements ff.f_2 {

    @Override
    public final void e(Exception exception) {
        KotlinIntrinsics.f(exception, "it");
        service.sendResult("", "", false);
    }
    public FileUploadFailureListener(FileUploadService service) {
      this.service = service;
    }
    public final FileUploadService service;
}
