/*
 * Runs one of two background jobs chosen by mode. Mode 0 downloads the PDF at a
 * TimelinePdfViewActivity's web URL into shared storage through MediaStore and returns whether it
 * succeeded. Any other mode drains all heartbeats from a HeartbeatStore and returns them as a
 * gzip-compressed, Base64-encoded JSON string. target must have the type that mode expects.
 */
package timeline.export

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64OutputStream
import app.config.MediaUtils
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity
import heartbeat.HeartbeatEntry
import heartbeat.HeartbeatStore
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream
import org.json.JSONArray
import org.json.JSONObject

class ExportTask(
    private val mode: Int,
    private val target: Any,
) : Callable<Any> {
    /**
     * A target of the wrong type for its mode makes call throw a ClassCastException.
     */
    override fun call(): Any = when (mode) {
        0 -> exportPdf(target as TimelinePdfViewActivity)
        else -> generatePayload(target as HeartbeatStore)
    }

    private fun exportPdf(activity: TimelinePdfViewActivity): Boolean {
        DecimalFormat("#.##")
        val fileUrl = activity.webUrl
        // A missing or empty URL fails before any MediaStore entry is created, so nothing needs
        // cleaning up.
        if (fileUrl == null || fileUrl.isEmpty()) return false
        // The millisecond timestamp gives each export its own file name.
        val fileTitle = activity.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".pdf"
        val collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val formater = DecimalFormat("#.##")
        val aFolder = MediaUtils.getAppFolder(activity, true)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, fileTitle)
            put(MediaStore.Images.Media.DISPLAY_NAME, fileTitle)
            put(MediaStore.Images.Media.MIME_TYPE, "application/pdf")

            // From Android Q the file goes to Downloads by relative path, while older versions
            // store an absolute path inside the app folder.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Files.FileColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                )
            } else {
                put(
                    MediaStore.Files.FileColumns.DATA,
                    aFolder.toString() + "/" + fileTitle
                )
            }
        }

        val resolver = activity.contentResolver
        val uri = try {
            resolver.insert(collection, values)
        }catch (e: Exception) {
            null
        } ?: return false
        try {
            val ostream = resolver.openOutputStream(uri) ?: return false
            val u = URL(fileUrl)
            // Connecting may take up to 30 seconds, while each read waits at most 5 seconds for
            // data.
            val bis = BufferedInputStream(u.openConnection().also { c ->
                val con = c as HttpURLConnection
                con.readTimeout = 5 * 1000
                con.connectTimeout = 30 * 1000
            }.inputStream, 5120)
            var len = 0
            val buffer = ByteArray(5120)
            // Copies in 5120-byte chunks until read returns -1; a 12000-byte file is written as
            // 5120, 5120 and 1760 bytes.
            while (bis.read(buffer).also { len = it } != -1) {
                ostream.write(buffer, 0, len)
            }
            bis.close()
            ostream.flush()
            ostream.close()
        } catch (e: Exception) {
            // Any exception while downloading or writing removes the half-written MediaStore entry
            // before reporting false.
            resolver.delete(uri, null, null)
            return false
        }
        return true
    }

    // ------------------------------------------------------------------------
    private fun generatePayload(store: HeartbeatStore): String {
        // Locking the store keeps the read-then-delete pair from interleaving with other code that
        // locks the same store.
        synchronized(store) {
            val latest = store.storageProvider.get()
            val heartbeats = latest.getAllHeartbeats()
            // The stored heartbeats are cleared as soon as they are read, before any JSON is
            // built.
            latest.deleteAllHeartbeats()
            val result = JSONArray()
            for (i in 0 until heartbeats.size) {
                val heartbeat: HeartbeatEntry = heartbeats[i] as HeartbeatEntry
                val entry = JSONObject()
                entry.put("agent", heartbeat.userAgent())
                entry.put("dates", JSONArray(heartbeat.dates()))
                result.put(entry)
            }

            val root = JSONObject()
            root.put("heartbeats", result)
            root.put("version", "2")
            val baos = ByteArrayOutputStream()
            // Bytes flow from gzip into Base64 into the byte array. The nested use blocks close
            // gzip first so its trailer is written, then Base64 so its final block is flushed,
            // before baos is read.
            val base64: OutputStream = Base64OutputStream(baos, 11)
            base64.use {
                val gzip = GZIPOutputStream(base64)
                gzip.use { gzip ->
                    gzip.write(
                        root.toString().toByteArray(StandardCharsets.UTF_8)
                    )
                }
            }
            return baos.toString("UTF-8")
        }
    }
}
