/*
 * The switch has only a default branch, so every index runs it, and the target must be an
 * UploadChildDocumentActivity. The intent's boolean extras set CameraActivity up for this use:
 * result mode on, injury flow off.
 */
package attendance;

import android.content.Intent;
import android.view.View;

import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity;

/**
 * Click listener chosen by index; the target's type must match the index. Index 2 takes an
 * UploadChildDocumentActivity and opens the camera screen to pick the document's media.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default: {
                UploadChildDocumentActivity activity = (UploadChildDocumentActivity) this.target;
                // Photos and PDFs can be picked, not videos or mp3; the media already chosen is
                // passed in, and the picked list comes back under request code 108.
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("intent_camera_show_video", false);
                intent.putExtra("intent_camera_show_pdf", true);
                intent.putExtra("intent_camera_show_mp3", false);
                intent.putExtra("intent_camera_return_result", true);
                intent.putExtra("intent_is_from_injury", false);
                intent.putExtra("intent_camera_media_selected", activity.medias);
                // The activity's onActivityResult receives the picked media and must match request
                // code 108.
                activity.startActivityForResult(intent, 108);
                break;
            }
        }
    }
}
