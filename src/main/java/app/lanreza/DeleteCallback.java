/*
 * Turns a delete response into a yes-or-no answer for the ReportView. Success is true only when
 * the body is present and its result equals "deleted", so a missing body counts as failure.
 * Nothing happens when the presenter has no attached view.
 */
package app.lanreza;

import androidx.fragment.app.ResponseCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class DeleteCallback extends ResponseCallback<BaseEntity> {
    public final ReportPresenter presenter;

    public DeleteCallback(ReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");

        ReportView reportView = presenter.view;
        if (reportView != null) {
            BaseEntity baseEntity = response.body;
            boolean success = baseEntity != null ? KotlinIntrinsics.areEqual(baseEntity.getResult(), "deleted") : false;
            reportView.showDeleteResult(success);
        }
    }
}
