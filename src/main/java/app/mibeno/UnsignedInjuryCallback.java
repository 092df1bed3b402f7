/*
 * Checks a child's incident reports for one that lacks a parent signature. If one exists, it flags
 * this to the view and shows an alert whose button opens that report. The view receives
 * showUnsignedAlert(true) only when an unsigned report is found. Failures, null or empty bodies,
 * and bodies whose reports are all signed produce false.
 */
package app.mibeno;

import android.app.Activity;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

import app.config.UiUtils;

public final class UnsignedInjuryCallback extends s_2<List<InjuryEntity>> {
    public final Activity $act;
    public final String $childId;
    public final String $childName;
    public final String $parentId;
    public final MibeNoPresenter this$0;

    public UnsignedInjuryCallback(MibeNoPresenter mibeNoPresenter, Activity activity, String string, String string2, String string3) {
        this.this$0 = mibeNoPresenter;
        this.$act = activity;
        this.$childId = string;
        this.$childName = string2;
        this.$parentId = string3;
    }

    @Override // androidx.fragment.app.s_2
    public final void a(Call<List<InjuryEntity>> call, Throwable throwable) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(throwable, "t");
        super.a(call, throwable);
        MibeNoView mibeNoView = this.this$0.view;
        if (mibeNoView != null) {
            mibeNoView.showUnsignedAlert(false);
        }
    }

    @Override // androidx.fragment.app.s_2
    public final void b(Call<List<InjuryEntity>> call, Response<List<InjuryEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        List<InjuryEntity> listBody = response.body;
        if (listBody == null || listBody.isEmpty()) {
            MibeNoView mibeNoView = this.this$0.view;
            if (mibeNoView != null) {
                mibeNoView.showUnsignedAlert(false);
                return;
            }
            return;
        }
        // Reports are scanned in body order and the method returns at the first unsigned one, so
        // only that report gets a dialog; for example, signed, unsigned A, unsigned B leads to a
        // dialog for A alone.
        for (InjuryEntity injuryEntity : listBody) {
            if (injuryEntity.getParentSignature() == null) {
                MibeNoView mibeNoView2 = this.this$0.view;
                if (mibeNoView2 != null) {
                    mibeNoView2.showUnsignedAlert(true);
                }
                // The dialog is built from the captured activity, not the view, so it appears even
                // when no view is attached.
                String strString = this.$act.getString(R.string.unsigned_incident_report);
                KotlinIntrinsics.checkNotNullExpressionValue(strString, "act.getString(R.string.unsigned_incident_report)");
                String strString2 = this.$act.getString(R.string.ok);
                KotlinIntrinsics.checkNotNullExpressionValue(strString2, "act.getString(R.string.ok)");
                String strString3 = this.$act.getString(R.string.cancel);
                KotlinIntrinsics.checkNotNullExpressionValue(strString3, "act.getString(R.string.cancel)");
                // The unsigned injury is handed to IncidentReportClickListener with the captured
                // child and parent ids, so its button opens ParentIncidentReportsActivity for that
                // report.
                UiUtils.showAlertDialog(this.$act, "", strString, strString2, strString3, new IncidentReportClickListener(this.$act, this.$childId, this.$childName, injuryEntity, this.$parentId), null, false);
                return;
            }
        }
        MibeNoView mibeNoView3 = this.this$0.view;
        if (mibeNoView3 != null) {
            mibeNoView3.showUnsignedAlert(false);
        }
    }
}
