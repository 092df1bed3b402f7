/*
 * Relays the outcome of a bid request to the roster view held by RosterPresenter. A failed call or
 * a response without a body reports false through showLoading, while a body reports whether its
 * result equals "bid_added". In every case hideLoading follows the showLoading call.
 */
package app.roster;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class BidCallback extends ApiCallback<BaseEntity> {
    public final RosterPresenter presenter;

    public BidCallback(RosterPresenter rosterPresenter) {
        this.presenter = rosterPresenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        // The inherited failure handling runs first, then the view gets false and its loading
        // state is hidden.
        super.onFailure(call, th);
        // The presenter's view may be null, so each use is guarded, and a null view just skips
        // that update.
        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.showLoading(false);
        }
        RosterView rosterView2 = (RosterView) this.presenter.view;
        if (rosterView2 != null) {
            rosterView2.hideLoading();
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        RosterPresenter rosterPresenter = this.presenter;
        if (response.body != null) {
            RosterView rosterView = (RosterView) rosterPresenter.view;
            if (rosterView != null) {
                BaseEntity baseEntity = (BaseEntity) response.body;
                rosterView.showLoading(Objects.equals(baseEntity.getResult(), "bid_added"));
            }
        } else {
            RosterView rosterView2 = (RosterView) rosterPresenter.view;
            if (rosterView2 != null) {
                rosterView2.showLoading(false);
            }
        }
        // This runs after both branches, so hideLoading is reached for any response, with or
        // without a body.
        RosterView rosterView3 = (RosterView) this.presenter.view;
        if (rosterView3 != null) {
            rosterView3.hideLoading();
        }
    }
}
