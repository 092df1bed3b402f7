/*
 * Handles clicks for three cases: the camera mode button, opening parent details from settings,
 * and, for any other code, opening the learning-outcome picker from the upload screen with the
 * current hash tags.
 */
package app.camera;

import android.content.Intent;
import android.view.View;

import app.help.SettingFragment;

import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ParentActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ParentActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                CameraActivity activity = (CameraActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passing the clicked view lets onModeButtonClick tell which mode button was
                // pressed.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                activity.onModeButtonClick(view);
            }
            case 1 -> {
                SettingFragment fragment = (SettingFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment itself starts the activity, using its host activity only to build
                // the intent, so no result is expected.
                fragment.startActivity(new Intent(fragment.getActivityOrThrow(), ParentDetailsActivity.class));
            }
            default -> {
                UploadActivity activity = (UploadActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, LearningOutcomeActivity.class);
                // Upload type 6 and the activity's hashTags list are passed, and request code 110
                // identifies the result in UploadActivity's onActivityResult.
                intent.putExtra("intent_upload_type", 6);
                intent.putExtra("intent_tag_people", activity.hashTags);
                activity.startActivityForResult(intent, 110);
            }
        }
    }
}
