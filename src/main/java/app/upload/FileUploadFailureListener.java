package app.upload;

import au.com.dortelio.services.FileUploadService;

import xm.Intrinsics;

public final class FileUploadFailureListener implements ff.f_2 {

    @Override
    public final void e(Exception exception) {
        Intrinsics.f(exception, "it");
        service.sendResult("", "", false);
    }
    public FileUploadFailureListener(FileUploadService service) {
      this.service = service;
    }
    public final FileUploadService service;
}
