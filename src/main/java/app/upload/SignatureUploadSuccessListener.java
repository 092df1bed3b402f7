/*
 * After a signature upload succeeds, builds the address by appending the stored file path to the
 * fixed image base and sends it to the receiver with SignatureUploadService.sendUploadResult.
 */
package app.upload;

import android.os.ResultReceiver;

import au.com.dortelio.services.SignatureUploadService;

import mi.t_2;

public final class SignatureUploadSuccessListener  implements ff.g_2 {
    @Override 
    public final void a(Object THIS) {
        t_2.b_2 it = (t_2.b_2) THIS;
        // The path is appended without any check; e.g. "s1.png" yields the image base followed
        // directly by "s1.png".
        String url = "https://files.example/uploads/image/".concat(filePath);
        SignatureUploadService.sendUploadResult(receiver, url);
    }

    public SignatureUploadSuccessListener(
        String filePath,
        SignatureUploadService service,
        ResultReceiver receiver
    ){
        this.filePath = filePath;
        this.service = service;
        this.receiver = receiver;

    }

    public final String filePath;
    public final SignatureUploadService service;
    public final ResultReceiver receiver;
}
