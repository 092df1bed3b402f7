/*
 * Handles the response to an excursion signing request. It tells the presenter's view whether the
 * result equals excursion_signed for the key in params[1], then hides the loading indicator.
 */
package app.excursion;

import androidx.fragment.app.s_2;

import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class ExcursionSignCallback extends s_2<BaseEntity> {
    public final String[] params;
    public final ExcursionDiaryPresenter presenter;

    /**
     * A response without a body returns at once, before hideLoading, so the loading state is left
     * as it is.
     */
    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        if (response.body == null) {
            return;
        }
        ExcursionDiaryView excursionDiaryView = (ExcursionDiaryView) this.presenter.view;
        if (excursionDiaryView != null) {
            // params must hold at least two entries, because index 1 is the key passed to
            // setSigned.
            String[] strArr = this.params;
            Object b6 = response.body;
            KotlinIntrinsics.checkNotNull(b6);
            boolean a7 = KotlinIntrinsics.areEqual(((BaseEntity) b6).getResult(), "excursion_signed");
            excursionDiaryView.setSigned(strArr[1], a7);
        }
        // The view is read again here and skipped if it is null.
        BaseView baseView = (ExcursionDiaryView) this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    public ExcursionSignCallback(ExcursionDiaryPresenter excursionDiaryPresenter, String[] strArr) {
        super();
        this.presenter = excursionDiaryPresenter;
        this.params = strArr;
    }
}
