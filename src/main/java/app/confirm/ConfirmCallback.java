/*
 * Receives the result of a network call made for the confirm screen and reports to whichever view
 * the presenter has attached when the callback runs. On failure it runs the inherited failure
 * handling and then hides loading. On a response it reports the success flag given at construction
 * and does not read the response body.
 */
package app.confirm;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class ConfirmCallback
  extends s_2<BaseEntity> {
    public final ConfirmPresenter presenter;
    public final boolean success;

    public ConfirmCallback(ConfirmPresenter presenter, boolean success) {
        this.presenter = presenter;
        this.success = success;
    }

    @Override
    public void a(Call<BaseEntity> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        ConfirmView confirmView = this.presenter.view;
        // The view may have been detached by now; when it is null, the result is dropped.
        if (confirmView != null) {
            confirmView.hideLoading();
        }
    }

    @Override
    public void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        ConfirmView confirmView = this.presenter.view;
        if (confirmView != null) {
            confirmView.onConfirmed(this.success);
        }
    }
}
