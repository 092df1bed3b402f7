/*
 * Reports a failed profile image upload by sending an empty address through the given receiver
 * with ProfileUploadService.sendUploadResult. The success counterpart sends a non-empty address,
 * so the empty string is what tells the two outcomes apart.
 */
package app.upload;

import android.os.ResultReceiver;

import au.com.dortelio.services.ProfileUploadService;

import ui.KotlinIntrinsics;

public final class ProfileUploadFailureListener implements ff.f_2 {
    @Override
    public final void e(Exception exception) {
        KotlinIntrinsics.f(exception, "it");
        ProfileUploadService.sendUploadResult(receiver, "");
    }
    public ProfileUploadFailureListener(
            ProfileUploadService service,
            ResultReceiver receiver
    ) {
        this.service = service;
        this.receiver = receiver;
    }

    public final ProfileUploadService service;
    public final ResultReceiver receiver;
    
}
