/*
 * Uploads a signature image under a new random name for each intent. The image comes from a byte
 * array extra when that array is non-empty, and from a local file path otherwise. Both paths store
 * the image under the centre alias and attach the same pair of failure and success listeners. An
 * exception during setup, including a missing file path, sends an empty media url to the receiver.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import app.upload.SignatureUploadFailureListener
import app.upload.SignatureUploadSuccessListener
import au.com.dortelio.MyApplication
import prefs.AppPrefs
import mi.o_2
import mi.t_2
import je.l_2
import java.io.ByteArrayInputStream
import java.io.File
import java.util.UUID

class SignatureUploadService : IntentService("SignatureUploadService") {

    companion object {

        val DEFAULT_VALUE = 0

        @JvmStatic fun sendUploadResult(receiver: ResultReceiver?, mediaUrl: String) {
            val b = Bundle()
            b.putString("intent_upload_service_media_url", mediaUrl)
            receiver?.send(201, b)
        }
    }
    override fun onHandleIntent(intent: Intent?) {
        val myApp = application as MyApplication

        // The "intent_upload_service_sign" key holds bytes here, but ProfileUploadService reads it
        // as a file path string.
        val byteArr = intent?.getByteArrayExtra("intent_upload_service_sign")
        val filePath = intent?.getStringExtra("intent_upload_service_media_url")
        val receiver = intent?.getParcelableExtra<ResultReceiver?>("intent_upload_service_receiver")

        try {
            // The name is a fresh UUID on each call, so callers learn the stored path only through
            // the success listener.
            val uid = UUID.randomUUID().toString()
            val cache = AppPrefs.preferences?.getString("pref_centre_alias", "") ?: ""
            // Example: alias "north" gives "north/<uuid>.jpg". An empty alias gives "/<uuid>.jpg".
            val fileName = cache + "/" + uid + ".jpg"
            val ref = myApp.storage.b().c("image").c(fileName)
            val uploadTask: o_2
            // upload the signature bytes if present, otherwise the file at filePath
            if (byteArr != null && byteArr.isNotEmpty()) {
                uploadTask = t_2(ref, ByteArrayInputStream(byteArr))
                uploadTask.x()
            } else {
                // When there are no bytes and no path, !! throws a NullPointerException. The catch
                // turns that into an empty url result.
                val file = Uri.fromFile(File(filePath!!))
                l_2.a("uri cannot be null", file != null)
                uploadTask = t_2(ref, null, file)
                uploadTask.x()
            }

            uploadTask.c.a(null, SignatureUploadFailureListener(this, receiver))
            // The success listener gets fileName because the random name exists only inside this
            // method.
            uploadTask.b.a(null, SignatureUploadSuccessListener(fileName, this, receiver))

        } catch (e: Exception) {
            sendUploadResult(receiver, "")
        }
    }
}
