/*
 * Handles the reply to the waitlist request from NorroTiaPresenter.sendNorroTia. b opens a message
 * dialog, using the context given by the presenter, when the result is "added_to_waitlist", and
 * both outcomes then hide the presenter's loading indicator.
 */
package app.norrotia.ui;

import android.content.Context;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;

import app.config.UiUtils;
import app.mvp.BaseView;

import io.Response;

public final class WaitlistCallback extends androidx.fragment.app.s_2<BaseEntity> {

    public final Context context;
    public final NorroTiaPresenter presenter;

    public WaitlistCallback(final Context context, final NorroTiaPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final void a(final io.Call<BaseEntity> call, final Throwable t) {
        // A failed request shows no message; loading simply ends.
        final BaseView baseView = (NorroTiaView)presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    @Override
    public final void b(final io.Call<BaseEntity> call, final Response<BaseEntity> response) {
        final BaseEntity baseEntity = (BaseEntity)response.b;
        // Any other result, or no body, ends loading without a dialog; the comparison also handles
        // a null result.
        if (java.util.Objects.equals(baseEntity != null ? baseEntity.getResult() : null, "added_to_waitlist")) {
            final Context context = this.context;
            final String string = context.getString(R.string.you_will_be_notice_if_spot_made_avai);
            UiUtils.showMessageDialog(context, string);
        }
        final BaseView baseView = (NorroTiaView)this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }
}
