/*
 * Handles upload-service results for the add-card screen. Code 200 carries a progress value for
 * the uploader. Code 201 carries a success flag and a media URL. A null bundle or a failed upload
 * shows the media-failure message and calls f4(false, false) on the uploader. A successful upload
 * starts uploadCard with the URL unless hasPendingUpload is already set, and any other result code
 * is ignored.
 */
package app.boardcard;

import android.os.Bundle;

import app.upload.UploadResultReceiver;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.board.addcard.AddBoardCardActivity;

import xm.i_2;

public final class MediaPickCallback implements UploadResultReceiver.ResultCallback {
    public final AddBoardCardActivity activity;

    public MediaPickCallback(AddBoardCardActivity addBoardCardActivity) {
        this.activity = addBoardCardActivity;
    }

    @Override // app.upload.UploadResultReceiver.ResultCallback
    public final void onResult(int resultCode, Bundle resultData) {
        AddBoardCardActivity this$0 = this.activity;
        if (resultData == null) {
            this$0.showMessageRes(R.string.injury_report_media_fails);
            // Exceptions from the uploader call are swallowed, so the callback always returns
            // normally.
            try {
                this$0.mediaUploader.f4(false, false);
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        if (resultCode != 200) {
            if (resultCode == 201) {
                boolean data = resultData.getBoolean("intent_upload_service_success");
                if (data) {
                    // UploadCallback sets this flag when its dialog is dismissed; after that, a
                    // later success does not create the card.
                    if (this$0.hasPendingUpload) {
                        return;
                    }
                    String url = resultData.getString("intent_upload_service_media_url");
                    i_2.c(url);
                    this$0.uploadCard(url);
                    return;
                }
                this$0.showMessageRes(R.string.injury_report_media_fails);
                try {
                    this$0.mediaUploader.f4(false, false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            return;
        }
        int data = resultData.getInt("intent_upload_service_progress");
        this$0.mediaUploader.updateProgress(data);
    }
}
