/*
 * Handles the reply to saving a report's sign-in signature. Only a body whose result is
 * "attendance_updated" counts as success. On success the local report takes the new signature, so
 * the in-memory entity changes only after the server confirms. Any other reply, or a failure,
 * reports false to the view.
 */
package app.syralin;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class SignatureUpdateCallback extends ApiCallback<BaseEntity> {
    public final ReportEntity report;
    public final String signatureIn;
    public final ChildrenAttendancesPresenter presenter;

    public SignatureUpdateCallback(
            ReportEntity report,
            String signatureIn,
            ChildrenAttendancesPresenter presenter) {
        this.report = report;
        this.signatureIn = signatureIn;
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseEntity> call, Throwable t) {
        // The base class handles the error first, then the view is told the save did not succeed.
        super.onFailure(call, t);
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.onSignatureSaved(false);
        }
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        Object body = response.body;
        boolean isSuccess = body != null && KotlinIntrinsics.areEqual(
            ((BaseEntity) body).getResult(), "attendance_updated");
        if (isSuccess) {
            // The signature is stored only on confirmed success, so a rejected save leaves the
            // report's earlier value unchanged.
            report.setSignatureIn(signatureIn);
        }
        ChildrenAttendancesView view = presenter.view;
        if (view != null) {
            view.onSignatureSaved(isSuccess);
        }
    }
}
