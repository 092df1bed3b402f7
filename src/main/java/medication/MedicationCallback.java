/*
 * Delivers a medication list response to the presenter's view. The refresh flag given at
 * construction is passed along as the view's clear argument, so the view can tell a reload from an
 * added page. When the request fails, the view receives a null list with the same flag.
 */
package medication;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.MedicationEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class MedicationCallback extends s_2<List<MedicationEntity>> {
    public final MedicationPresenter presenter;
    public final boolean refresh;

    public MedicationCallback(MedicationPresenter medicationPresenter, boolean z) {
        this.presenter = medicationPresenter;
        this.refresh = z;
    }

    @Override
    public void b(Call<List<MedicationEntity>> call, Response<List<MedicationEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        MedicationView view = (MedicationView) this.presenter.view;
        if (view != null) {
            // The body may be null even on this success path, so showMedications must accept null.
            view.showMedications(response.b, this.refresh);
        }
    }

    @Override
    public void a(Call<List<MedicationEntity>> call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        MedicationView view = (MedicationView) this.presenter.view;
        if (view != null) {
            view.showMedications((List) null, this.refresh);
        }
    }
}
