/*
 * Handles a click by choosing one of nine behaviours from the action code, each casting the stored
 * listener to the type it needs. Most branches dismiss a dialog, finish an activity, shift a date
 * or open a screen. Action 7 reads the meeting RSVP radio buttons and sends the choice to the
 * server through the meeting presenter. Every code above 7 falls through to the UploadActivity
 * branch, which opens the curriculum picker.
 */
package app.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import app.casual.InjuryCallback;
import app.childdetail.ChildDetailMenuDialog;
import app.help.SettingFragment;
import adapter.JsonUtils;
import app.meeting.adapter.ExpandableItem;
import app.meeting.adapter.MeetingBaseAdapter;
import app.network.DataApiClient;
import app.presenter.PresenterCallback;
import app.resources2.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.curriculum.CurriculumActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;
import au.com.dortelio.ui.staffprofile.StaffProfileActivity;
import au.com.dortelio.ui.upload.UploadActivity;

import app.analytics.UserSession;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener listener;

    public DialogActionClickListener(View.OnCreateContextMenuListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                CameraActivity cameraActivity = (CameraActivity) this.listener;
                Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                cameraActivity.onModeButtonClick(it);
                break;

            case 1:
                ChildDetailMenuDialog menuDialog = (ChildDetailMenuDialog) this.listener;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                menuDialog.dismiss();
                break;

            case 2:
                LibraryActivity libraryActivity = (LibraryActivity) this.listener;
                Intrinsics.checkNotNullParameter(libraryActivity, "this$0");
                libraryActivity.showFilterMenu();
                break;

            case 3:
                PreviewActivity previewActivity = (PreviewActivity) this.listener;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                previewActivity.finish();
                break;

            case 4:
                AttendancesFragment attendancesFragment = (AttendancesFragment) this.listener;
                Intrinsics.checkNotNullParameter(attendancesFragment, "this$0");
                // Step back one day
                attendancesFragment.calendar.add(5, -1);
                attendancesFragment.updateDateHeader();
                break;

            case 5:
                Dialog dialog = (Dialog) this.listener;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;

            case 6:
                SettingFragment settingFragment = (SettingFragment) this.listener;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                Context context = settingFragment.getActivityOrThrow();
                // The settings fragment's host activity serves as the context and launches the
                // profile screen. No result is returned.
                context.startActivity(new Intent(context, StaffProfileActivity.class));
                break;

            case 7:
                WelreVanDetailsActivity meetingActivity = (WelreVanDetailsActivity) this.listener;
                Intrinsics.checkNotNullParameter(meetingActivity, "this$0");
                boolean attendTag = ((RadioButton) meetingActivity.findCachedView(ViewIds.meeting_detail_rb_attending)).isChecked();
                boolean apoTag = ((RadioButton) meetingActivity.findCachedView(ViewIds.meeting_detail_rb_apologies)).isChecked();

                // Attending wins if both buttons are checked. If neither is checked, nothing is
                // sent and nothing changes.
                if (attendTag || apoTag) {
                    String tag = attendTag ? "Attending" : "Apologies";
                    MeetingBaseAdapter presenter = (MeetingBaseAdapter) meetingActivity.getPresenter();
                    BaseEntity meeting = meetingActivity.mMeeting;

                    // A null mMeeting raises an UninitializedPropertyAccessException instead of
                    // sending a request without an id.
                    if (meeting != null) {
                        String meetingId = meeting.getId();
                        Intrinsics.checkNotNullParameter(meetingId, "meetingId");
                        ExpandableItem meetingView = (ExpandableItem) presenter.view;
                        if (meetingView != null) {
                            // Loading is shown before the request is built, so the presenter's
                            // callbacks are the ones that must end it.
                            meetingView.showLoading();
                        }

                        // The body carries the meeting id plus the current user's id, token, name
                        // and centre id from UserSession.
                        JsonObject param = new JsonObject();
                        param.addProperty("Id", meetingId);
                        param.addProperty("StaffId", UserSession.getUserId());
                        param.addProperty("Token", UserSession.getToken());
                        param.addProperty("Staff", UserSession.getUsername());
                        param.addProperty("CentreId", UserSession.getCentreId());
                        // The result of addPropertyAndWrap replaces param, so the added Attendance
                        // value is part of what gets sent.
                        param = JsonUtils.addPropertyAndWrap(param, "Attendance", tag, "welreVan", param);

                        // The update request is built from the finished param object.
                        sl.e_2 request = new DataApiClient().rxDataApi.updateWelreVan(param)
                                .h(rl.b_2.a())
                                .j(jm.a_2.a);

                        // Both callbacks are bound to the same presenter, using action codes 4 and
                        // 2 respectively, and are passed together to the request.
                        InjuryCallback injuryCallback = new InjuryCallback(4, presenter);
                        PresenterCallback presenterCallback = new PresenterCallback(2, presenter);

                        yl.g_2 observer = new yl.g_2<>(injuryCallback, presenterCallback);
                        request.a(observer);

                        try {
                            new fm.f_2<>().a(observer);
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mMeeting");
                        throw null;
                    }
                }
                break;

            default:
                UploadActivity uploadActivity = (UploadActivity) this.listener;
                Intrinsics.checkNotNullParameter(uploadActivity, "this$0");
                ArrayList<DiaryEntity> programs = uploadActivity.programs;
                Intent intent = new Intent((Context) uploadActivity, CurriculumActivity.class);
                intent.putExtra("intent_program_for_upload", true);
                // The activity's current program list travels with the intent, and request code
                // 106 tags the result that returns to UploadActivity.
                intent.putExtra("intent_web_custom_program", programs);
                uploadActivity.startActivityForResult(intent, 106);
        }
    }
}
