/*
 * Callback of the document requests, wiring each outcome to the presenter. The failure method a
 * first runs the superclass's a and then calls presenter.fail. The response method b passes the
 * response body straight to presenter.deliver, without checking the status and with no null check.
 * So the view may receive null.
 */
package app.ui.settings;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.SettingEntity;

import io.Call;
import io.Response;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * Callback of the requests for the centre's document lists (useful, staff, my documents): the documents go to the view, a failure only ends loading.
 */
public final class SettingsFetchCallback extends s_2<List<SettingEntity>> {
    public final SettingsPresenter presenter;

    public SettingsFetchCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Call<List<SettingEntity>> call, Throwable t) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(t, "t");
        super.a(call, t);
        presenter.fail();
    }

    @Override
    public final void b(Call<List<SettingEntity>> call, Response<List<SettingEntity>> response) {
        KotlinIntrinsics.checkNotNullParameter(call, "call");
        KotlinIntrinsics.checkNotNullParameter(response, "response");
        presenter.deliver(response.body);
    }
}
