/*
 * Reports whether a QIP media update was saved, for one answer position. onMediaUpdated gets true
 * only when the reply has a body whose result equals "updated".
 */
package app.qip;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class QipUpdateCallback
        extends s_2 {

    public final QipPresenter presenter;
    public final int position;

    public QipUpdateCallback(QipPresenter qipPresenter, int position) {
        super();
        this.presenter = qipPresenter;
        this.position = position;
    }

    @Override
    public final void onResponse(Call call, Response result) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(result, "response");
        QipView qipView = this.presenter.view;
        if (qipView != null) {
            Object body = result.body;
            // Example: a null body and a result of "failed" both give onMediaUpdated(position,
            // false).
            qipView.onMediaUpdated(this.position,
                                   body != null && KotlinIntrinsics.areEqual(((BaseEntity)body).getResult(),
                                                                             "updated"));
        }
    }
}
