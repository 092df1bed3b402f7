/*
 * Reports a failed signature upload by sending an empty address through the given receiver with
 * SignatureUploadService.sendUploadResult. The success counterpart sends a non-empty address, so
 * the empty string is what tells the two outcomes apart.
 */
package app.upload;

import android.os.ResultReceiver;

import au.com.dortelio.services.SignatureUploadService;

import ui.KotlinIntrinsics;

public final class SignatureUploadFailureListener implements ff.f_2 {

    @Override
    public final void e(Exception exception) {
        KotlinIntrinsics.f(exception, "it");
        SignatureUploadService.sendUploadResult(receiver, "");
    }
    public SignatureUploadFailureListener(
            SignatureUploadService service,
            ResultReceiver receiver
    ) {
        this.service = service;
        this.receiver = receiver;
    }

    public final SignatureUploadService service;
    public final ResultReceiver receiver;
    
}
