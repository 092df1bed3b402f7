/*
 * Handles the reply to the casual-day booking request sent by NorroTiaPresenter.submit. A failure
 * only hides the loading indicator, while b shows the reply's result code and message and then
 * hides loading.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.BaseEntity;

import app.mvp.BaseView;

import io.Response;

public final class BookingResultCallback extends androidx.fragment.app.s_2<BaseEntity> {

    public final NorroTiaPresenter presenter;

    public BookingResultCallback(final NorroTiaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(final io.Call<BaseEntity> call, final Throwable t) {
        final BaseView baseView = (NorroTiaView)presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public final void b(final io.Call<BaseEntity> call, final Response<BaseEntity> response) {
        final NorroTiaPresenter presenter = this.presenter;
        final NorroTiaView norroTiaView = (NorroTiaView) presenter.view;
        if (norroTiaView != null) {
            // The code falls back to "" when the body or its result is null, and the message is
            // null when there is no body; a body with result null and message m gives
            // showMessage("", m).
            String string = "";
            final BaseEntity baseEntity = (BaseEntity)response.b;

            if (baseEntity != null) {
                String result = baseEntity.getResult();
                if (result != null) {
                    string = result;
                }
            }
            final BaseEntity baseEntity2 = (BaseEntity)response.b;
            norroTiaView.showMessage(string, baseEntity2 != null ? baseEntity2.getMessage() : null);
        }
        // Loading is hidden even when no body arrived.
        final BaseView baseView = (NorroTiaView) presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
