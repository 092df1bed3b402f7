/*
 * IntentService that uploads a list of media entities to Firebase Storage and reports back through
 * the caller's ResultReceiver with code 201. onHandleIntent walks the list on its worker thread:
 * it skips items that already have a URL, compresses large images and starts uploads tagged with
 * custom metadata. Success listeners store each storage path in uploadedUrl. pendingCount tracks
 * outstanding work, and whichever of the last listener or the end of the loop brings it to zero
 * calls notifySuccess. notifySuccess joins the paths and derives a media type. Each failure sends
 * its own failure result. The companion flag can stop the loop between items.
 */
package au.com.dortelio.services

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.util.ArrayMap
import au.com.dortelio.MyApplication
import au.com.dortelio.entity.MediaEntity
import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageMetadata
import compress.ImageCompressor
import prefs.AppPrefs
import app.config.UiUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.UUID

class FileUploadService : IntentService("FileUploadService") {
    /**
     * Touched from the worker thread and from main-thread listeners, so it is changed only while
     * holding the service lock.
     */
    @JvmField var pendingCount = 0
    /**
     * Grows by each queued file's size, measured after any compression.
     */
    @JvmField var totalBytes = 0L
    /**
     * Read by sendResult. A missing receiver makes onHandleIntent return before any result can be
     * sent.
     */
    lateinit var mResultReceiver: ResultReceiver

    @SuppressLint("WrongThread", "SdCardPath")
    override fun onHandleIntent(intent: Intent?) {
        // [0] video, [1] image, [2] pdf
        val mediaTypes = BooleanArray(3)
        // A null intent returns without sending any result.
        intent ?: return
        mResultReceiver =
            intent.getParcelableExtra("intent_upload_service_receiver") ?: return
        // Unchecked cast. A null or empty list skips the loop and is reported as success with no
        // URLs.
        val medias =
            intent.getSerializableExtra("intent_upload_service_medias") as List<MediaEntity>?
        val application1 = application as MyApplication
        val tag = intent.getStringExtra("intent_upload_service_ids")
        val subFolder = intent.getStringExtra("intent_upload_service_sub_folder")
        val isWithEntityId = intent.getBooleanExtra("intent_upload_service_need_alias", true)
        // The ids extra is attached as custom "tags" metadata to each main upload; the video
        // preview upload gets none.
        val options = StorageMetadata.Builder().setCustomMetadata("tags", tag).build()
        // Set once uploads were started or failed; the upload listeners report the result then
        var cancelled = false
        // pendingCount counts files needing upload plus one held by the loop; whichever brings it
        // to zero (the last success listener or the loop's end) reports all URLs.
        if (!medias.isNullOrEmpty()) {
            // Maps each upload's generated name to the bytes transferred so far, as reported by
            // the progress listener.
            val aliasList = ArrayMap<String, Any>()
            var isCompressed = false
            // One extra count held while the loop runs, so no listener reports before every file is counted
            synchronized(this) { pendingCount++ }
            for (media in medias) {
                // Checked before each item; when set, it sends a failure result and stops the
                // service.
                if (FileUploadService.cancelled) {
                    sendResult("", "", false)
                    stopSelf()
                    return
                }
                // Items that are already uploaded still set the type flags and keep their URL for
                // notifySuccess, but they are neither counted nor uploaded again.
                if (!media.uploadedUrl.isNullOrEmpty()) {
                    when (UiUtils.getMediaType(media.uploadedUrl)) {
                        "video" -> mediaTypes[0] = true
                        "pdf" -> mediaTypes[2] = true
                        else -> mediaTypes[1] = true
                    }
                    continue
                }
                synchronized(this) { pendingCount++ }
                // An item without a file path sends a failure result and is skipped.
                if (media.data == null) {
                    sendResult("", "", false)
                    cancelled = true
                    continue
                }
                isCompressed = false
                var mediaFile = File(media.data!!)
                var ext = "pdf"
                val folder: String
                // A PDF keeps the extension "pdf" and goes under image/staffdocuments/. A video
                // goes under video/ and any other item under image/. Both use the entity's
                // extension, or the file's own when that is empty.
                if (media.mediaType == "pdf") {
                    mediaTypes[2] = true
                    folder = "image/staffdocuments/"
                } else if (media.isVideo) {
                    mediaTypes[0] = true
                    ext = if (media.extension.isNullOrEmpty()) mediaFile.extension else media.extension!!
                    folder = "video/"
                } else {
                    mediaTypes[1] = true
                    ext = if (media.extension.isNullOrEmpty()) mediaFile.extension else media.extension!!
                    // Only files over 2,000,000 bytes are compressed, to at most 1200x1400 at
                    // quality 90. A 3 MB photo is compressed; a 1.5 MB one is sent as is. If
                    // compression fails, the original file is uploaded through putFile.
                    if (mediaFile.length() > 2000000L) {
                        val compressor = ImageCompressor(this)
                        compressor.maxWidth = 1200.0f
                        compressor.maxHeight = 1400.0f
                        compressor.quality = 90
                        try {
                            mediaFile = if (media.thumbnail!!.startsWith("/storage/")) {
                                compressor.compressToFile(mediaFile, mediaFile.name)
                            } else {
                                compressor.compressToFile(Uri.parse(media.thumbnail), mediaFile.name)
                            }
                            isCompressed = true
                        } catch (e: Exception) {
                            isCompressed = false
                        }
                    }
                    folder = "image/"
                }
                totalBytes += mediaFile.length()
                // Unlike the check at the top of the loop, this one stops without sending a
                // result.
                if (FileUploadService.cancelled) {
                    stopSelf()
                    return
                }
                try {
                    val uploadedFileName = UUID.randomUUID().toString()
                    // With sub folder "reports" and the entity id flag set, the path is
                    // "<alias>/reports/<uuid>". With the flag off it is "reports/<uuid>", and with
                    // no sub folder it is "<alias>/<uuid>". The extension is then appended, and
                    // the whole path is placed under the type folder.
                    val uploadedFilePath = if (subFolder.isNullOrEmpty()) {
                        (AppPrefs.preferences?.getString("pref_centre_alias", "") ?: "") + "/" + uploadedFileName
                    } else if (!isWithEntityId) {
                        "$subFolder/$uploadedFileName"
                    } else {
                        (AppPrefs.preferences?.getString("pref_centre_alias", "") ?: "") + "/" +
                                subFolder + "/" + uploadedFileName
                    }
                    val fileName = "$uploadedFilePath.$ext"
                    val storageRef = application1.storage.reference.child(folder).child(fileName)
                    val uploadTask = if (!isCompressed) {
                        // A thumbnail starting with "/storage/" is treated as a file path;
                        // anything else is parsed as a content URI.
                        val uri = if (!media.thumbnail!!.startsWith("/storage/")) {
                            Uri.parse(media.thumbnail)
                        } else {
                            Uri.fromFile(mediaFile)
                        }
                        val task = storageRef.putFile(uri, options)
                        if (media.isVideo) {
                            // Upload a small jpeg preview next to the video
                            val bitmap = Glide.with(this).asBitmap().centerCrop()
                                .override(600, 600).load(uri).submit().get()
                            if (bitmap != null) {
                                val thumbnailRef = application1.storage.reference.child(folder)
                                    .child("$uploadedFilePath.jpg")
                                val stream = ByteArrayOutputStream()
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream)
                                thumbnailRef.putBytes(stream.toByteArray())
                            }
                        }
                        task
                    } else {
                        // A compressed file is read whole into memory and uploaded as bytes.
                        val bytes = ByteArray(mediaFile.length().toInt())
                        val stream = FileInputStream(mediaFile)
                        stream.read(bytes)
                        stream.close()
                        storageRef.putBytes(bytes, options)
                    }
                    uploadTask.addOnFailureListener {
                        // Each failing upload sends its own failure result and leaves pendingCount
                        // unchanged.
                        sendResult("", "", false)
                    }
                    uploadTask.addOnSuccessListener {
                        // Listeners run on the main thread after onHandleIntent may have returned,
                        // so the counter is guarded by the service lock.
                        media.uploadedUrl = folder + fileName
                        // With two uploads, the loop's hold plus two items make 3. The end of the
                        // loop brings it to 2, and the two listeners bring it to 1 and then 0. The
                        // second listener reports.
                        val allDone = synchronized(this@FileUploadService) { --pendingCount == 0 }
                        if (allDone) {
                            notifySuccess(mediaTypes, medias)
                        }
                    }
                    uploadTask.addOnProgressListener { snapshot ->
                        aliasList[uploadedFileName] = snapshot.bytesTransferred
                    }
                } catch (e: Exception) {
                    // A failure while starting the upload sends a failure result; the loop then
                    // moves on to the next item.
                    sendResult("", "", false)
                }
                cancelled = true
            }
            // Releases the loop's hold. If every listener has already run, the count reaches zero
            // here, and the loop reports the result itself.
            val allDone = synchronized(this) { --pendingCount == 0 }
            if (cancelled && allDone) {
                notifySuccess(mediaTypes, medias)
            }
        }
        // Reached without a started upload only when the list is empty, null or fully uploaded
        // already. Success is then reported at once.
        if (!cancelled) {
            notifySuccess(mediaTypes, medias)
        }
    }

    /**
     * Video plus image gives "multi". A PDF counts only when there is no video or image, so image
     * plus PDF gives "image", and no flags give "text". Non-empty paths are joined with commas in
     * list order.
     */
    fun notifySuccess(mediaTypes: BooleanArray, medias: List<MediaEntity>?) {
        val hasVideo = mediaTypes[0]
        val mediaType = when {
            hasVideo && mediaTypes[1] -> "multi"
            hasVideo -> "video"
            mediaTypes[1] -> "image"
            mediaTypes[2] -> "pdf"
            else -> "text"
        }
        val mediaUrl = StringBuilder()
        var prefix = ""
        medias?.forEach {
            if (!it.uploadedUrl.isNullOrEmpty()) {
                mediaUrl.append(prefix).append(it.uploadedUrl).also { prefix = "," }
            }
        }
        sendResult(mediaUrl.toString(), mediaType, true)
    }

    fun sendResult(mediaUrl: String, mediaType: String, success: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("intent_upload_service_success", success)
        bundle.putString("intent_upload_service_media_url", mediaUrl)
        bundle.putString("intent_upload_service_media_type", mediaType)
        // The result code is always 201; success and failure differ only by the boolean in the
        // bundle.
        mResultReceiver.send(201, bundle)
    }

    companion object {
        /**
         * Static, so one flag applies to every instance. It is read at the top of each item and
         * again after the file size is counted.
         */
        @JvmField var cancelled = false
    }
}
