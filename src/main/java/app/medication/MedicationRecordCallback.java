/*
 * Handles the reply to a medication record request for MedicationPresenter. A body whose result
 * equals "medication_recorded" marks the form recorded, any other body marks it not recorded, and
 * the loading indicator is hidden after every response and every failure.
 */
package app.medication;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class MedicationRecordCallback
        extends s_2<BaseEntity> {

    public final MedicationPresenter presenter;

    public MedicationRecordCallback(MedicationPresenter medicationPresenter) {
        super();
        this.presenter = medicationPresenter;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // The inherited failure handling runs first; loading is hidden afterwards, and only when a
        // view is attached.
        super.onFailure(call, th);
        MedicationView medicationView = this.presenter.view;
        if (medicationView != null) {
            medicationView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call call, Response result) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(result, "response");
        MedicationPresenter medicationPresenter = this.presenter;
        Object baseEntity = result.body;
        // A null body skips setRecorded entirely but still reaches hideLoading below, so the
        // form's recorded state stays as it was.
        if (baseEntity != null) {
            MedicationView medicationView = medicationPresenter.view;
            if (medicationView != null) {
                KotlinIntrinsics.checkNotNull(baseEntity);
                // Example: a body with result "saved" gives setRecorded(false).
                medicationView.setRecorded(KotlinIntrinsics.areEqual(
                        ((BaseEntity)baseEntity).getResult(),
                        "medication_recorded"));
            }
        }
        MedicationView medicationView2 = medicationPresenter.view;
        if (medicationView2 != null) {
            medicationView2.hideLoading();
        }
    }
}
