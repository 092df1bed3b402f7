/*
 * Presenter for the MibeNo screen whose callbacks push network results into the attached
 * MibeNoView. The view field is read each time a result arrives and skipped when null, so a
 * detached view simply misses the update.
 */
package app.mibeno;

import androidx.fragment.app.s_2;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class MibeNoPresenter extends BasePresenter<MibeNoView> {

    /**
     * Finishes a save request: loading is hidden on both outcomes, and on success the response
     * body, which may be null, goes to showSavedEntity after loading is hidden.
     */
    public final class SaveCallback extends s_2<BaseEntity> {
        @Override
        public final void a(Call<BaseEntity> call, Throwable throwable) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            KotlinIntrinsics.checkNotNullParameter(throwable, "t");
            super.a(call, throwable);
            BaseView baseView = MibeNoPresenter.this.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
        }

        @Override
        public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
            KotlinIntrinsics.checkNotNullParameter(call, "call");
            KotlinIntrinsics.checkNotNullParameter(response, "response");
            BaseView baseView = MibeNoPresenter.this.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
            MibeNoView baseView2 = MibeNoPresenter.this.view;
            if (baseView2 != null) {
                baseView2.showSavedEntity(response.body);
            }
        }
    }
}
