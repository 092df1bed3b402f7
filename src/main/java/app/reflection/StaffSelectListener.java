/*
 * On click, replaces the activity's teamMembers with the list given at construction, has the
 * activity refresh its checked members, then dismisses the dialog. The list reference is assigned,
 * so later changes to it show in the activity.
 */
package app.reflection;

import android.app.AlertDialog;
import android.view.View;

import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;

import java.util.ArrayList;

public final class StaffSelectListener implements View.OnClickListener {

    public final ReflectionActivity activity;

    public final ArrayList staffs;

    public final AlertDialog dialog;

    public StaffSelectListener(ReflectionActivity activity, ArrayList staffs, AlertDialog dialog) {
        this.activity = activity;
        this.staffs = staffs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.teamMembers = staffs;
        activity.refreshCheckedMembers();
        dialog.dismiss();
    }
}
