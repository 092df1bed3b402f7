/*
 * Waits for the end code of an upload, then either saves the diary entry through the held activity
 * with the returned media address or reports the entry as not saved.
 */
package app.dalvelix;

import android.os.Bundle;

import app.upload.UploadResultReceiver;

import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;

/**
 * Result of the annual-leave attachment upload of a new diary entry: once the files are stored
 * the entry is saved with their addresses; a failed upload reports the entry as not saved.
 */
public final class UploadCallback implements UploadResultReceiver.ResultCallback {
    public final AddDalveLixActivity activity;

    public UploadCallback(AddDalveLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        // 200 only reports progress; 201 ends the upload.
        if (resultCode != 201) {
            return;
        }
        // A failure is reported unless there is a bundle and its success flag is true; a missing
        // bundle also counts as failure.
        if (resultData != null && resultData.getBoolean("intent_upload_service_success")) {
            String mediaUrl = resultData.getString("intent_upload_service_media_url");
            // A missing media address is passed as an empty string, never as null.
            activity.saveDiary(mediaUrl == null ? "" : mediaUrl);
        } else {
            activity.onDiarySaved(false);
        }
    }
}
