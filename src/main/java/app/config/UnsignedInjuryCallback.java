/*
 * Handles an incident-report list for one child. It scans the reports in order and, for the first
 * one whose parent signature is null, shows a dialog with OK and Cancel labels. The dialog's
 * listener opens that report for the child. At most one dialog appears per response, however many
 * reports are unsigned. A null or empty list, or one where every report is signed, shows nothing.
 * Failures get only the base ApiCallback handling.
 */
package app.config;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

public final class UnsignedInjuryCallback extends ApiCallback<List<InjuryEntity>> {
    public final BaseActivity activity;
    /**
     * childId and childName are used here only to build the IncidentReportClickListener.
     */
    public final String childId;
    public final String childName;

    public UnsignedInjuryCallback(BaseActivity baseActivity, String str, String str2) {
        this.activity = baseActivity;
        this.childId = str;
        this.childName = str2;
    }

    @Override
    public final void onFailure(Call<List<InjuryEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        super.onFailure(call, th);
    }

    @Override
    public final void onResponse(Call<List<InjuryEntity>> call, Response<List<InjuryEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        List<InjuryEntity> list = response.body;
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                InjuryEntity injuryEntity = (InjuryEntity) it.next();
                // Only the first report without a parent signature is offered for signing.
                if (injuryEntity.getParentSignature() == null) {
                    BaseActivity baseActivity = this.activity;
                    String string = baseActivity.getString(R.string.unsigned_incident_report);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "act.getString(R.string.unsigned_incident_report)");
                    String string2 = baseActivity.getString(R.string.ok);
                    KotlinIntrinsics.checkNotNullExpressionValue(string2, "act.getString(R.string.ok)");
                    String string3 = baseActivity.getString(R.string.cancel);
                    KotlinIntrinsics.checkNotNullExpressionValue(string3, "act.getString(R.string.cancel)");
                    // The listener receives the report found in this pass, so the dialog opens
                    // that exact report.
                    UiUtils.showAlertDialog(baseActivity, "", string, string2, string3, new IncidentReportClickListener(baseActivity, this.childId, this.childName, injuryEntity), null, false);
                    // Stops the scan after the first unsigned report.
                    break;
                }
            }
        }
    }
}
