/*
 * Delivers the result of a request for a list of medication entities to the presenter's view. On a
 * response, the body goes to showMedications and then loading is hidden. On failure, the base
 * callback's handling runs first and then loading is hidden. The view is read from the presenter
 * at each use and skipped when null, so a detached view drops the result without error.
 */
package app.medication.detail;

import androidx.fragment.app.BaseCallback;

import au.com.dortelio.entity.MedicationEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

public final class MedicationListCallback extends BaseCallback<List<MedicationEntity>> {
    public final MedicationPresenter presenter;

    @Override // io.RetrofitCallback
    public final void onFailure(Call<List<MedicationEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        // The inherited failure handling runs before the loading indicator is cleared.
        super.onFailure(call, t);
        MedicationView medicationView = (MedicationView) this.presenter.view;
        if (medicationView != null) {
            medicationView.hideLoading();
        }
    }

    @Override // io.RetrofitCallback
    public final void onResponse(Call<List<MedicationEntity>> call, Response<List<MedicationEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        MedicationPresenter basePresenter = this.presenter;
        MedicationView medicationView = (MedicationView) basePresenter.view;
        if (medicationView != null) {
            // The body is passed on without checking the response status, so whatever body the
            // response carries is what gets shown.
            medicationView.showMedications(response.body);
        }
        // The view is read again instead of reusing the earlier local, so hideLoading is skipped
        // if the view became null during showMedications.
        MedicationView medicationView2 = (MedicationView) basePresenter.view;
        if (medicationView2 != null) {
            medicationView2.hideLoading();
        }
    }

    public MedicationListCallback(MedicationPresenter medicationPresenter) {
        this.presenter = medicationPresenter;
    }
}
