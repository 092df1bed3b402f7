/*
 * Routes a view click to one of seven actions picked by the action code given at construction,
 * casting the stored target to the type that action needs. Codes 0 to 5 each have their own case,
 * and any other value falls through to the UploadActivity branch. Some branches launch another
 * activity with extras, some toggle or change state in place, and one opens a filter popup menu.
 * One listener class can therefore serve many screens, provided each caller pairs a code with a
 * target of the matching type.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import app.help.SettingFragment;
import app.messageboard.MessageFilterMenuListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.documents.staffadd.StaffAddDocumentActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.messageboard.list.MessageListActivity;
import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    // Fields
    public final int action;
    /**
     * The runtime type must match the action; for example, action 1 needs a
     * StaffAddDocumentActivity, otherwise the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Only 0 to 5 are matched explicitly, so an unexpected code such as 9 is handled as an
        // UploadActivity target.
        switch (action) {
            case 0: {
                CameraActivity activity = (CameraActivity) target;
                // The Kotlin Intrinsics checks throw at once if the target or the clicked view is
                // null, instead of failing deeper inside onModeButtonClick.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                activity.onModeButtonClick(it);
            }
            break;

            case 1: {
                StaffAddDocumentActivity activity = (StaffAddDocumentActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ArrayList<MediaEntity> mediaList = activity.getMediaList();
                // CameraActivity is configured to allow PDFs, but not video or MP3, and to return
                // a result. Request code 108 tags that result when it comes back to this
                // activity's onActivityResult.
                Intent intent = new Intent((Context) activity, CameraActivity.class);
                intent.putExtra("intent_camera_show_video", false);
                intent.putExtra("intent_camera_show_pdf", true);
                intent.putExtra("intent_camera_show_mp3", false);
                intent.putExtra("intent_camera_return_result", true);
                intent.putExtra("intent_is_from_injury", false);
                intent.putExtra("intent_camera_media_selected", mediaList);
                activity.startActivityForResult(intent, 108);
            }
            break;

            case 2: {
                BaseEntity child = (BaseEntity) target;
                Intrinsics.checkNotNullParameter(child, "$child");
                // Only the entity's flag flips; nothing here redraws a view, so any visible
                // checkbox must be refreshed elsewhere.
                child.setChecked(!child.isChecked());
            }
            break;

            case 3: {
                MedicationFormActivity activity = (MedicationFormActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.addAdminRow(true);
            }
            break;

            case 4: {
                MessageListActivity activity = (MessageListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The popup is anchored to the filter text view. The two zeros are the gravity and
                // the style attribute, and the last argument supplies the popup style resource.
                PopupMenu popupMenu = new PopupMenu(
                        (Context) activity,
                        (CustomTextView) activity.findCachedView(ViewIds.message_list_tv_filter),
                        0,
                        0,
                        R.style.Custom_Popup_Background
                );
                // The listener is attached before the menu is inflated and shown, so the first
                // selection already reaches MessageFilterMenuListener.
                popupMenu.setOnMenuItemClickListener(new MessageFilterMenuListener(activity));
                popupMenu.inflate(R.menu.message_board_filter);
                popupMenu.show();
            }
            break;

            case 5: {
                SettingFragment fragment = (SettingFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getActivityOrThrow();
                Intent intent = new Intent(context, ResetPasswordActivity.class);
                // The flag is passed as false, and plain startActivity is used, so no result
                // returns to the settings screen.
                intent.putExtra("intent_is_reset_password", false);
                context.startActivity(intent);
            }
            break;

            default: {
                UploadActivity activity = (UploadActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent((Context) activity, LearningOutcomeActivity.class);
                // Upload type 4 and the activity's koolKidz list go to LearningOutcomeActivity,
                // and request code 105 identifies the result that comes back.
                intent.putExtra("intent_upload_type", 4);
                intent.putExtra("intent_tag_people", activity.koolKidz);
                activity.startActivityForResult(intent, 105);
            }
            break;
        }
    }
}
