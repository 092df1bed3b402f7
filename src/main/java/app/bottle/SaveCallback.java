/*
 * Handles the reply to the bottle save request. Both outcomes hide the loading indicator shown
 * before the request. Only a successful response also shows the recorded message and clears the
 * inputs, so a failed save keeps the entered values for another attempt. Nothing happens when the
 * presenter has no view.
 */
package app.bottle;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;
import io.RetrofitCallback;

import ui.KotlinIntrinsics;

public final class SaveCallback implements RetrofitCallback<BaseEntity> {

    public final BottleReportPresenter presenter;

    public SaveCallback(BottleReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        BottleReportView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        BottleReportView view = this.presenter.view;
        if (view != null) {
            BottleReportView sytalio2ReportView = view;
            sytalio2ReportView.hideLoading();
            if (response.isSuccessful()) {
                sytalio2ReportView.showMessageRes(R.string.recorded);
                sytalio2ReportView.clearInputs();
            }
        }
    }

}
