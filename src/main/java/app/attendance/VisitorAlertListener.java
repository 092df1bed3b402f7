/*
 * Opens ParentIncidentReportsActivity for one injury report when its dialog button is clicked,
 * passing the child id, child name, report id and parent id as intent extras. The dialog and
 * button index are not read, so any button wired to this listener behaves the same.
 */
package app.attendance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;

public final class VisitorAlertListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String childId;
    public final String childName;
    public final InjuryEntity report;
    public final String parentId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        xm.i_2.f(activity, "$act");
        String childId = this.childId;
        xm.i_2.f(childId, "$childId");
        String childName = this.childName;
        xm.i_2.f(childName, "$childName");
        InjuryEntity injuryEntity = this.report;
        xm.i_2.f(injuryEntity, "$report");
        Intent intent = new Intent(activity, ParentIncidentReportsActivity.class);
        // Unlike the other three values, parentId is put without a check and may be null.
        intent.putExtra("intent_injury_child", childId);
        intent.putExtra("intent_injury_child_name", childName);
        intent.putExtra("intent_injury_edit", injuryEntity.getId());
        intent.putExtra("intent_injury_parent_id", this.parentId);
        activity.startActivity(intent);
    }

    public VisitorAlertListener(Activity activity, String childId, String childName, InjuryEntity injuryEntity, String parentId) {
        this.activity = activity;
        this.childId = childId;
        this.childName = childName;
        this.report = injuryEntity;
        this.parentId = parentId;
    }
}
