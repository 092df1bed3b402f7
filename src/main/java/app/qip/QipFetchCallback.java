/*
 * Delivers the getQip reply that QipPresenter.loadQip enqueues. A response passes its body to
 * showQip without a check, so a reply with no body reaches the view as null, and that path does
 * not hide loading.
 */
package app.qip;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.QipEntity;

import io.Call;
import io.Response;

import ui.KotlinIntrinsics;

public final class QipFetchCallback
        extends s_2 {

    public final QipPresenter presenter;

    public QipFetchCallback(QipPresenter qipPresenter) {
        super();
        this.presenter = qipPresenter;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(th, "t");
        // On failure the inherited handling runs first; loading is then hidden if a view is
        // attached.
        super.onFailure(call, th);
        QipView qipView = this.presenter.view;
        if (qipView != null) {
            qipView.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call call, Response result) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(result, "response");
        QipView qipView = this.presenter.view;
        if (qipView != null) {
            qipView.showQip((QipEntity)result.body);
        }
    }
}
