/*
 * Handles a dialog click by starting the fragment's calendar export when WRITE_CALENDAR is held,
 * and otherwise requesting that permission.
 */
package app.dalvelix;

import android.content.DialogInterface;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Arrays;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final DalveLixFragment fragment;

    public PermissionDialogListener(DalveLixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DalveLixFragment diaryFragment = fragment;
        String[] permissions = new String[]{"android.permission.WRITE_CALENDAR"};
        BaseActivity activity = diaryFragment.getActivityOrThrow();
        String[] requested = Arrays.copyOf(permissions, 1);
        boolean granted = true;
        for (String permission : requested) {
            // A nonzero result from the check counts as not granted and ends the loop early.
            if (n0.a_2.a(activity, permission) != 0) {
                granted = false;
                break;
            }
        }
        if (granted) {
            diaryFragment.exportToCalendar();
        } else {
            // The permission request goes out with request code 1.
            diaryFragment.requestPermissions(permissions, 1);
        }
    }
}
