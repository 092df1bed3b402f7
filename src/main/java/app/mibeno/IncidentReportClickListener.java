/*
 * Dialog button handler that opens ParentIncidentReportsActivity for one incident report, passing
 * the child id, child name, report id and parent id as intent extras. UnsignedInjuryCallback
 * builds it with the first injury that lacks a parent signature, so the button leads to that
 * report. The button index is ignored.
 */
package app.mibeno;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;

import ui.KotlinIntrinsics;

public final class IncidentReportClickListener implements DialogInterface.OnClickListener {
    public final Activity $act;
    public final String $childId;
    public final String $childName;
    public final String $parentId;
    public final InjuryEntity $report;

    public IncidentReportClickListener(Activity $act, String string, String string2, InjuryEntity injuryEntity, String string3) {
        this.$act = $act;
        this.$childId = string;
        this.$childName = string2;
        this.$report = injuryEntity;
        this.$parentId = string3;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = $act;
        String childId = $childId;
        String childName = $childName;
        InjuryEntity report = $report;
        String parentId = $parentId;
        KotlinIntrinsics.checkNotNullParameter(activity, "$act");
        KotlinIntrinsics.checkNotNullParameter(childId, "$childId");
        KotlinIntrinsics.checkNotNullParameter(childName, "$childName");
        // Every captured value except the parent id is checked for null, so a null parent id is
        // passed on as an extra.
        KotlinIntrinsics.checkNotNullParameter(report, "$report");
        Intent intent = new Intent(activity, (Class<?>) ParentIncidentReportsActivity.class);
        intent.putExtra("intent_injury_child", childId);
        intent.putExtra("intent_injury_child_name", childName);
        // Only the report's id travels, under the edit key; the opened screen gets no other report
        // data from here.
        intent.putExtra("intent_injury_edit", report.getId());
        intent.putExtra("intent_injury_parent_id", parentId);
        activity.startActivity(intent);
    }
}
