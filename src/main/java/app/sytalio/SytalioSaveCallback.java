/*
 * Handles the reply to a saved sytalio change. When the reply body's result equals "recorded", the
 * view held by the presenter shows the changes-recorded message. A null body, any other result, or
 * a detached view shows nothing.
 */
package app.sytalio;

import androidx.fragment.app.s_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import io.Call;
import io.Response;
import app.mvp.BaseView;
import ui.KotlinIntrinsics;

public final class SytalioSaveCallback extends s_2<BaseEntity> {
    public final SytalioChangePresenter presenter;

    public SytalioSaveCallback(SytalioChangePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void b(Call<BaseEntity> call, Response<BaseEntity> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        Object body = response.b;
        if (body != null) {
            KotlinIntrinsics.checkNotNull(body);
            // The comparison is exact, so a result that differs only in letter case produces no
            // message.
            if (KotlinIntrinsics.areEqual(((BaseEntity) body).getResult(), "recorded")) {
                BaseView view = (BaseView) presenter.view;
                if (view != null) {
                    view.showMessageRes(R.string.msg_sytalio_changes_recorded);
                }
            }
        }
    }
}
