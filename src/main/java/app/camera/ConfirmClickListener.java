/*
 * Dispatches a click to one of seven behaviours chosen by the action code. The stored listener is
 * cast to the matching activity, fragment or dialog, and the default case handles every code above
 * 5 as an UploadActivity. Some cases change another component's state, such as its calendar date
 * or a checkbox, while others dismiss dialogs or open screens.
 */
package app.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import app.childdetail.ChildDetailMenuDialog;
import app.config.NavigatorHolder;
import app.help.SettingFragment;
import prefs.AppPrefs;
import app.resources2.ViewIds;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.upload.UploadActivity;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Holds activities, fragments and dialogs alike, since all of these implement
     * View.OnCreateContextMenuListener. Each action casts it to the one type that action expects.
     */
    public final View.OnCreateContextMenuListener listener;

    public ConfirmClickListener(View.OnCreateContextMenuListener listener, int action) {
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
                // A missing callback is skipped, but the dialog is dismissed either way.
                ChildDetailMenuDialog.MenuListener callback = menuDialog.listener;
                if (callback != null) {
                    callback.openOngoingMedication();
                }
                menuDialog.dismiss();
                break;
            case 2:
                LibraryActivity libraryActivity = (LibraryActivity) this.listener;
                Intrinsics.checkNotNullParameter(libraryActivity, "this$0");
                libraryActivity.showFilterMenu();
                break;
            case 3:
                AttendancesFragment attendancesFragment = (AttendancesFragment) this.listener;
                Intrinsics.checkNotNullParameter(attendancesFragment, "this$0");
                // Step forward one day
                attendancesFragment.calendar.add(5, 1);
                attendancesFragment.updateDateHeader();
                break;
            case 4:
                SettingFragment settingFragment = (SettingFragment) this.listener;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                BaseActivity activity = settingFragment.getActivityOrThrow();
                SharedPreferences preferences = AppPrefs.preferences;
                String appUrl;
                if (preferences != null) {
                    // A missing preference gives an empty string, and missing preferences give
                    // null. Both are turned into an empty string before the URL is opened.
                    appUrl = preferences.getString("PREF_CONFIG_APP_URL", "");
                } else {
                    appUrl = null;
                }
                NavigatorHolder.Navigator.openPdfOrWebUrl(activity, appUrl == null ? "" : appUrl, "");
                break;
            case 5:
                // The cast requires an AlertDialog even though only Dialog.dismiss is used.
                Dialog dialog = (AlertDialog) this.listener;
                dialog.dismiss();
                break;
            default:
                UploadActivity uploadActivity = (UploadActivity) this.listener;
                Intrinsics.checkNotNullParameter(uploadActivity, "this$0");
                // A null or empty staff selection leaves the private checkbox as it is; this path
                // only ever checks it, never unchecks it.
                Collection<UserEntity> selectedStaff = (Collection) uploadActivity.selectedStaff;

                // Posts with tagged staff are marked private
                if (!(selectedStaff == null || selectedStaff.isEmpty())) {
                    ((CheckBox) uploadActivity.findCachedView(ViewIds.upload_cb_private)).setChecked(true);
                }
                // This runs whether or not the checkbox changed.
                uploadActivity.updateAnnouncementVisibility();
        }
    }
}
