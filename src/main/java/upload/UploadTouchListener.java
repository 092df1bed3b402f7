/*
 * Routes touches on the upload screen either to the activity's gesture detector or to its ordinary
 * touch handling, based on stored preferences. Only when the stored user type is non-empty, is not
 * "parent" ignoring case, and the draft-post feature flag is true does the gesture detector get
 * the event. Otherwise the activity's onTouchEvent handles it. On that gesture path the activity's
 * gesture detector must already be set.
 */
package upload;

import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import au.com.dortelio.ui.upload.UploadActivity;

import prefs.AppPrefs;

import text.KotlinStringReplacer;

import ui.KotlinIntrinsics;

public final class UploadTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UploadActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        SharedPreferences preferences = AppPrefs.preferences;
        // A missing preferences store and a missing key both end as an empty user type, which
        // sends the touch down the default path.
        String userType = preferences != null ? preferences.getString("pref_user_type", "") : null;
        if (userType == null) {
            userType = "";
        }
        // The draft gesture only applies to non-parent users when the draft feature is enabled
        if (userType.length() != 0 && !KotlinStringReplacer.equals(userType, "parent", true)) {
            SharedPreferences featurePreferences = AppPrefs.preferences;
            if (featurePreferences != null && featurePreferences.getBoolean("PREF_CONFIG_FEATURE_DRAFT_POST", false)) {
                GestureDetector gestureDetector = activity.gestureDetector;
                if (gestureDetector != null) {
                    return gestureDetector.onTouchEvent(motionEvent);
                }
                // A null detector on the gesture path throws instead of falling back to the
                // activity's own handling.
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mGesDetector");
                throw null;
            }
        }
        return activity.onTouchEvent(motionEvent);
    }

    public final UploadActivity activity;

    public UploadTouchListener(UploadActivity uploadActivity) {
        this.activity = uploadActivity;
    }
}
