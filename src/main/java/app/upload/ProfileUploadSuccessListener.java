/*
 * After a profile image upload succeeds, builds the address by appending the stored file path to
 * the fixed image base and sends it to the receiver with ProfileUploadService.sendUploadResult.
 */
package app.upload;

import android.os.ResultReceiver;

import au.com.dortelio.services.ProfileUploadService;

import mi.t_2;

public final class ProfileUploadSuccessListener  implements ff.g_2 {
    @Override 
    public final void a(Object THIS) {
        t_2.b_2 it = (t_2.b_2) THIS;
        // The path is appended without any check; e.g. "u1.jpg" yields the image base followed
        // directly by "u1.jpg".
        String url = "https://files.example/uploads/image/".concat(filePath);
        ProfileUploadService.sendUploadResult(receiver, url);
    }

    public ProfileUploadSuccessListener(
        String filePath,
        ProfileUploadService service,
        ResultReceiver receiver
    ){
        this.filePath = filePath;
        this.service = service;
        this.receiver = receiver;

    }

    public final String filePath;
    public final ProfileUploadService service;
    public final ResultReceiver receiver;
}
