/*
 * Reports a delete request's outcome to the sytalio view. onDeleted gets true only when the reply
 * has a body whose result equals "deleted"; an empty body or any other result gives false.
 * Failures fall to ApiCallback's own handling, since onFailure is not overridden.
 */
package app.dalnolix;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class DeleteCallback extends ApiCallback<BaseEntity> {

    public final SytalioPresenter presenter;

    public DeleteCallback(SytalioPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        SytalioReportView view = (SytalioReportView) this.presenter.view;
        if (view != null) {
            view.onDeleted(response.body != null && KotlinIntrinsics.areEqual(response.body.getResult(), "deleted"));
        }
    }

}
