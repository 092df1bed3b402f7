/*
 * Uploads one image per incoming intent on the IntentService worker thread. Each intent gives a
 * local file path, a ResultReceiver, an id and a media type. The code builds a storage path from
 * these, adds a cacheControl entry to the upload metadata, and starts the upload with a failure
 * listener and a success listener. If any step of that setup throws, the receiver is sent an empty
 * media url.
 */
package au.com.dortelio.services

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import app.upload.ProfileUploadFailureListener
import app.upload.ProfileUploadSuccessListener
import au.com.dortelio.MyApplication
import prefs.AppPrefs
import mi.g_2
import java.io.File

class ProfileUploadService : IntentService("SignatureUploadService") {

    companion object {

        val DEFAULT_VALUE = 0

        /**
         * The url goes under the key the receiver reads, with result code 201. A null receiver
         * makes this do nothing.
         */
        @JvmStatic fun sendUploadResult(receiver: ResultReceiver?, mediaUrl: String) {
            val b = Bundle()
            b.putString("intent_upload_service_media_url", mediaUrl)
            receiver?.send(201, b)
        }
    }
    override fun onHandleIntent(intent: Intent?) {
        val myApp = application as MyApplication
        // The cast sits before the try. A null intent or a missing path extra therefore throws
        // here, and no result is sent.
        val filePath = intent?.getStringExtra("intent_upload_service_sign") as String
        val receiver = intent?.getParcelableExtra<ResultReceiver?>("intent_upload_service_receiver")
        val studentId = intent?.getStringExtra("intent_upload_service_ids")
        val pictureType = intent?.getStringExtra("intent_upload_service_media_type")

        try {
            val metadataBuilder = g_2()
            // the custom metadata map is created on first use
            if (!metadataBuilder.f.a) {
                metadataBuilder.f = g_2.b_2.b(HashMap<String, String>())
            }
            metadataBuilder.f.b.put("cacheControl", "private,max-age=300")
            val metadata = g_2(metadataBuilder, false)
            val cache = AppPrefs.preferences?.getString("pref_centre_alias", "") ?: ""
            // Example: alias "north", type "avatar" and id "42" give "north/avatar/42.jpg". A null
            // id becomes "null.jpg" through string concatenation.
            val uid = cache + "/$pictureType/" + studentId + ".jpg"
            val file = Uri.fromFile(File(filePath))
            val storage = myApp.storage
            val ref = storage.b().c("image").c(uid)
            val uploadTask = ref.g(file, metadata)
            // The outcome reaches the receiver through these listeners. The catch below only
            // handles exceptions thrown while setting up.
            uploadTask.c.a(null, ProfileUploadFailureListener(this, receiver))
            uploadTask.b.a(null, ProfileUploadSuccessListener(uid, this, receiver))

        } catch (e: Exception) {
            sendUploadResult(receiver, "")
        }
    }
}
