/*
 * Handles the reply to a child-detail request for the daily info screen. When a response arrives,
 * its body is passed as is (it may be null) to the presenter's current view and loading is hidden.
 * When a throwable arrives, the base class handling runs first and then loading is hidden.
 * presenter.view is re-read before each call, and the call is skipped if it is null.
 */
package app.dailyinfo;

import androidx.fragment.app.s_2;

import au.com.dortelio.entity.ChildDetailEntity;

import io.Call;
import io.Response;

public final class ChildDetailCallback extends s_2<ChildDetailEntity> {

    public final DailyInfoPresenter presenter;

    /**
     * Initialize presenter
     *
     * @param presenter {@link DailyInfoPresenter}
     */
    public ChildDetailCallback(DailyInfoPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void b(Call<ChildDetailEntity> call,
                  Response<ChildDetailEntity> response) {
        DailyInfoView2 view = presenter.view;
        if (view != null) view.showChildDetail(response.body);
        view = presenter.view;
        if (view != null) view.hideLoading();
    }

    @Override
    public void a(Call<ChildDetailEntity> call, Throwable t) {
        super.a(call, t);
        DailyInfoView2 view = presenter.view;
        if (view != null) view.hideLoading();
    }
}
