/*
 * Turns upload service results into post detail actions. A 201 result marked successful sends a
 * comment carrying the uploaded media URL. A missing bundle, or a 201 marked unsuccessful, hides
 * loading and shows the upload failure message.
 */
package app.media;

import android.os.Bundle;

import app.upload.UploadResultReceiver;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.postdetails.PostDetailActivity;

import ui.KotlinIntrinsics;

public final class UploadResultListener implements UploadResultReceiver.ResultCallback {
	public final PostDetailActivity activity;

	public UploadResultListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int resultCode, Bundle bundle) {
		PostDetailActivity postDetailActivity = activity;
		if (bundle == null) {
			postDetailActivity.hideLoading();
			postDetailActivity.showMessageRes(R.string.upload_fails);
		}
		// Result codes other than 201 that arrive with a bundle cause no action.
		if (resultCode == 201) {
			KotlinIntrinsics.checkNotNull(bundle);
			if (bundle.getBoolean("intent_upload_service_success")) {
				// A cancelled upload stops here without sending a comment or hiding loading.
				if (FileUploadService.cancelled) {
					return;
				}
				// A missing media URL becomes an empty string, so the comment is still sent.
				String string = bundle.getString("intent_upload_service_media_url") == null ? "" : bundle.getString("intent_upload_service_media_url");
				int i = PostDetailActivity.ZERO_POS;
				postDetailActivity.sendComment(string);
				return;
			}
			postDetailActivity.hideLoading();
			postDetailActivity.showMessageRes(R.string.upload_fails);
		}
	}
}
