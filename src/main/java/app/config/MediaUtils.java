/*
 * Media helpers that start FileUploadService for a list of media, check video sizes against a
 * limit set by the configured app package, locate the app's storage folder and download a URL into
 * MediaStore. Upload results come back through an UploadResultReceiver whose listener is set
 * before the intent is sent. saveMediaFromUrl calls getAppFolder for its pre-Android-10 absolute
 * path. Both methods branch on SDK 29, where relative paths replace absolute ones.
 */
package app.config;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.services.FileUploadService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.List;

import adapter.StringFormatter;
import app.upload.UploadResultReceiver;
import prefs.AppPrefs;
import ui.KotlinIntrinsics;
import validation.MediaValidationCallback;

public final class MediaUtils {

    /**
     * Starts the upload service and returns at once; progress and results reach listener through
     * the receiver.
     */
    public static void uploadMedia(Context ctx, List medias, UploadResultReceiver.ResultCallback listener, String ids, String subFolder, boolean needAlias) {
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        KotlinIntrinsics.checkNotNullParameter(subFolder, "subFolder");
        // This static flag is shared with FileUploadService and is cleared before each start, so a
        // cancel from an earlier upload does not stop this one.
        FileUploadService.cancelled = false;

        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        UploadResultReceiver receiver = new UploadResultReceiver(new Handler());
        receiver.listener = listener;
        Intent intent = new Intent(ctx, FileUploadService.class);
        intent.putExtra("intent_upload_service_ids", ids);
        intent.putExtra("intent_upload_service_sub_folder", subFolder);
        intent.putExtra("intent_upload_service_receiver", receiver);
        // This cast throws ClassCastException if the list implementation is not Serializable;
        // ArrayList is Serializable.
        intent.putExtra("intent_upload_service_medias", (Serializable) medias);
        intent.putExtra("intent_upload_service_need_alias", needAlias);
        ctx.startService(intent);
    }

    /**
     * Reports through callback.onValidated(messageRes, valid), where -1 means there is no message.
     * A null or empty list gives (-1, true). More than 6 items gives the alert_media_size warning
     * with valid still true, and no file is checked. Otherwise each video is checked: over the
     * package limit sets valid false with err_maximum_media_size, and a video over 10 MiB while
     * still valid sets the warning. Non-video items are skipped.
     */
    public static void checkMediaSize(List medias, MediaValidationCallback callback) {
        int message = -1;
        boolean valid = true;
        if (medias == null || medias.isEmpty()) {
            callback.onValidated(message, valid);
            return;
        }
        if (medias.size() > 6) {
            valid = true;
            message = R.string.alert_media_size;
        } else {
            // The cast to MediaEntity happens outside the try, so a non-MediaEntity element throws
            // out of the method.
            for (MediaEntity media : (List<MediaEntity>) medias) {
                if (!media.isVideo()) {
                    continue;
                }
                try {
                    String data = media.getData();
                    KotlinIntrinsics.checkNotNull(data);
                    File file = new File(data);
                    // File.length() returns 0 for a missing file, so a path that does not resolve
                    // passes both size checks.
                    long fileSize = file.length();
                    // Video limit in MB depends on the configured app package.
                    int allowedSize;
                    SharedPreferences prefs = AppPrefs.preferences;
                    // A missing preferences object or a missing key both become "", which leads to
                    // the 150 MB limit.
                    String configPackage = prefs != null ? prefs.getString("PREF_CONFIG_APP_PACKAGE", "") : null;
                    if (configPackage == null) {
                        configPackage = "";
                    }
                    // "Premium" or "Premium Plus" gives 250 MB; any other value, including "",
                    // gives 150 MB.
                    if (KotlinIntrinsics.areEqual(configPackage, "Premium")) {
                        allowedSize = 250;
                    } else {
                        SharedPreferences prefs2 = AppPrefs.preferences;
                        String configPackage2 = prefs2 != null ? prefs2.getString("PREF_CONFIG_APP_PACKAGE", "") : null;
                        if (configPackage2 == null) {
                            configPackage2 = "";
                        }
                        allowedSize = KotlinIntrinsics.areEqual(configPackage2, "Premium Plus")
                                ? 250 : 150;
                    }
                    // Megabytes here are decimal: 150 gives 150,000,000 bytes, and 250 gives
                    // 250,000,000, which still fits in an int.
                    if (fileSize > allowedSize * 1000 * 1000) {
                        valid = false;
                        message = R.string.err_maximum_media_size;
                        // Once an error is set, the valid guard below keeps later videos from
                        // replacing it with the warning.
                        continue;
                    }
                    // The warning threshold is binary: 10,485,760 bytes. For example, a 12 MB
                    // video under a 150 MB limit leaves valid true with alert_media_size.
                    if (valid && file.length() > (long) 10 * 1024 * 1024) {
                        valid = true;
                        message = R.string.alert_media_size;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        callback.onValidated(message, valid);
    }

    /**
     * When z is true, returns DCIM/<app name> in public storage. When z is false, returns
     * <external storage>/<app name> before Android 10, and the app-specific Pictures directory
     * from Android 10 on. The folder is only created below SDK 29, and mkdir makes a single level,
     * so its parent must already exist.
     */
    public static File getAppFolder(Context ctx, boolean z) {
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        String str = StringFormatter.format(new Object[]{ctx.getResources().getString(R.string.app_name)}, 1, "/%s/", "format(format, *args)");
        File externalStoragePublicDirectory;
        if (z) {
            externalStoragePublicDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + str);
        } else {
            if (Build.VERSION.SDK_INT < 29) {
                externalStoragePublicDirectory = new File(Environment.getExternalStorageDirectory().toString() + str);
            } else {
                // getExternalFilesDir returns null when shared storage is unavailable, so this
                // method can return null.
                externalStoragePublicDirectory = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
        }

        if (externalStoragePublicDirectory != null && !externalStoragePublicDirectory.exists() && Build.VERSION.SDK_INT < 29) {
            externalStoragePublicDirectory.mkdir();
            if (!z) {
                try {
                    // The .nomedia marker tells the media scanner to skip the non-DCIM folder.
                    new File(externalStoragePublicDirectory, ".nomedia").createNewFile();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return externalStoragePublicDirectory;
    }

    public MediaUtils() {
        new DecimalFormat("#.##");
    }

    // Mask bits 8 and 0x10 replace ids and subFolder with ""; needAlias is true only when bit 0x20 is set.
    public static void uploadMediaWithDefaults(Context ctx, List medias, UploadResultReceiver.ResultCallback listener, String ids, String subFolder, int mask) {
        // For example, mask 0x28 clears ids, keeps subFolder and sets needAlias to true.
        uploadMedia(ctx, medias, listener, (mask & 8) != 0 ? "" : ids, (mask & 0x10) != 0 ? "" : subFolder, (mask & 0x20) != 0);
    }

    /**
     * Returns true only after the whole download has been copied into a new MediaStore entry. A
     * null or empty url, a null insert result, a null output stream or any exception gives false.
     * UiUtils.getMediaType picks the collection, extension and MIME type: audio gives mp3, video
     * gives mp4, and anything else gives jpg.
     */
    public static boolean saveMediaFromUrl(Context ctx, String url) {
        // This condition holds only for a non-null, non-empty url.
        if (url != null && (url.length() == 0 ? 1 : 0) == 0) {
            String mediaType = UiUtils.getMediaType(url);
            Uri uri;
            String extension;
            String mimeType;
            if (KotlinIntrinsics.areEqual(mediaType, "audio")) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                KotlinIntrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
                extension = ".mp3";
                mimeType = "audio/mpeg";
            } else if (KotlinIntrinsics.areEqual(mediaType, "video")) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                KotlinIntrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
                extension = ".mp4";
                mimeType = "video/mp4";
            } else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                KotlinIntrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
                extension = ".jpg";
                mimeType = "image/jpeg";
            }
            // Produces a name like <app name>_<current millis>.mp4, so repeated saves do not
            // collide.
            String fileName = ctx.getString(R.string.app_name) + "_" + System.currentTimeMillis() + extension;
            new MediaUtils();
            // Below SDK 29 this call also creates the DCIM folder, so the absolute _data path
            // points at an existing directory.
            File appFolder = getAppFolder(ctx, true);
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", fileName);
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", mimeType);
            String pathValue;
            String pathKey;
            // From Android 10 MediaStore takes a relative_path and places the file itself; earlier
            // versions need the absolute path in _data.
            if (Build.VERSION.SDK_INT >= 29) {
                // Audio goes under Music/<app name>; everything else goes under DCIM/<app name>.
                pathValue = (KotlinIntrinsics.areEqual(mediaType, "audio") ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DCIM) + "/" + ctx.getString(R.string.app_name);
                pathKey = "relative_path";
            } else {
                pathValue = appFolder + "/" + fileName;
                pathKey = "_data";
            }
            contentValues.put(pathKey, pathValue);
            ContentResolver contentResolver = ctx.getContentResolver();
            KotlinIntrinsics.checkNotNullExpressionValue(contentResolver, "ctx.contentResolver");
            Uri insert = null;
            try {
                insert = contentResolver.insert(uri, contentValues);
                if (insert == null) {
                    return false;
                }
                OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                if (openOutputStream == null) {
                    return false;
                }
                URLConnection openConnection = new URL(url).openConnection();
                // Each read may wait up to 5 seconds; connecting may take up to 30.
                openConnection.setReadTimeout(5000);
                openConnection.setConnectTimeout(30000);
                InputStream inputStream = openConnection.getInputStream();
                BufferedInputStream bufferedStream = new BufferedInputStream(inputStream, 5120);
                byte[] bArr = new byte[5120];
                // Copies in 5120-byte chunks until read returns -1; the streams are closed on this
                // success path.
                while (true) {
                    int read = bufferedStream.read(bArr);
                    if (read != -1) {
                        openOutputStream.write(bArr, 0, read);
                    } else {
                        bufferedStream.close();
                        openOutputStream.flush();
                        openOutputStream.close();
                        return true;
                    }
                }
            } catch (Exception unused) {
                // Removes the half-written media entry.
                if (insert != null) {
                    contentResolver.delete(insert, null, null);
                }
                return false;
            }
        }
        return false;
    }
}
