/*
 * Receives an upload's result for the form-details screen. It frees the captured bitmap, then
 * passes the returned media URL, the media list and both JSON arrays to the activity's
 * uploadMediaAndSubmit.
 */
package app.formdetails;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.upload.UploadResultReceiver;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;

import com.google.gson.JsonArray;

import java.util.List;

public final class MediaUploadCallback implements UploadResultReceiver.ResultCallback {
    public final Bitmap bitmap;
    public final FormDetailsActivity activity;
    public final List<MediaEntity> mediaList;
    public final JsonArray payload;
    public final JsonArray extras;

    public MediaUploadCallback(Bitmap bitmap, FormDetailsActivity formDetailsActivity, List<MediaEntity> list, JsonArray jsonArray, JsonArray jsonArray2) {
        this.bitmap = bitmap;
        this.activity = formDetailsActivity;
        this.mediaList = list;
        this.payload = jsonArray;
        this.extras = jsonArray2;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        // The bitmap is recycled on every result, so it must not be drawn after this callback
        // runs.
        this.bitmap.recycle();
        // resultCode is not checked, and a null bundle or missing key passes a null URL on to
        // uploadMediaAndSubmit.
        String string = resultData != null ? resultData.getString("intent_upload_service_media_url") : null;
        this.activity.uploadMediaAndSubmit(string, this.mediaList, this.payload, this.extras);
    }
}
