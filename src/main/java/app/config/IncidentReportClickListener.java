/*
 * Dialog button handler that opens ParentIncidentReportsActivity for one child's incident report.
 * It passes the child id, the child name and the report's id as intent extras.
 * UnsignedInjuryCallback creates it when it finds a report without a parent signature.
 */
package app.config;

import android.content.DialogInterface;
import android.content.Intent;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;

import ui.KotlinIntrinsics;

public final class IncidentReportClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final String childId;
    public final String childName;
    /**
     * Only this report's id is sent to the next screen, under the intent_injury_edit key.
     */
    public final InjuryEntity report;

    public IncidentReportClickListener(BaseActivity baseActivity, String str, String str2, InjuryEntity injuryEntity) {
        this.activity = baseActivity;
        this.childId = str;
        this.childName = str2;
        this.report = injuryEntity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(baseActivity, "$act");
        String str = this.childId;
        KotlinIntrinsics.checkNotNullParameter(str, "$childId");
        String str2 = this.childName;
        KotlinIntrinsics.checkNotNullParameter(str2, "$childName");
        BaseEntity baseEntity = this.report;
        KotlinIntrinsics.checkNotNullParameter(baseEntity, "$report");
        Intent intent = new Intent(baseActivity, ParentIncidentReportsActivity.class);
        intent.putExtra("intent_injury_child", str);
        intent.putExtra("intent_injury_child_name", str2);
        intent.putExtra("intent_injury_edit", baseEntity.getId());
        baseActivity.startActivity(intent);
    }
}
