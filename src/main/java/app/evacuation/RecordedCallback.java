/*
 * Handles the server reply to a sent evacuation report. When the presenter has a view, it passes
 * showRecorded the check of the body's result against the string recorded, then clears the loading
 * state. With no view attached, both steps are skipped.
 */
package app.evacuation;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;
import ui.KotlinIntrinsics;

public final class RecordedCallback extends s_2<BaseEntity> {

    public final EvacuationPresenter presenter;

    public RecordedCallback(EvacuationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.f(call, "call");
        KotlinIntrinsics.f(response, "response");

        EvacuationPresenter presenter = this.presenter;
        EvacuationView view = (EvacuationView) presenter.view;
        if (view != null) {
            Object body = response.body;
            // A reply with no body shows as not recorded.
            String result = body != null ? ((BaseEntity) body).getResult() : null;
            view.showRecorded(KotlinIntrinsics.a(result, "recorded"));
        }
        EvacuationView loadingView = (EvacuationView) presenter.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }
}
