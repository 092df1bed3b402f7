/*
 * Relays the outcome of a blockout request to the roster view through setRefreshing. It passes
 * true only when the response body's result equals "blockout_added", and false for a missing body
 * or a failed call. Unlike the bid callback, it never calls hideLoading.
 */
package app.roster;

import androidx.fragment.app.ApiCallback;

import au.com.dortelio.entity.BaseEntity;

import io.Call;
import io.Response;

import java.util.Objects;

public final class BlockoutCallback extends ApiCallback<BaseEntity> {

    public final RosterPresenter presenter;

    public BlockoutCallback(RosterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFailure(Call<BaseEntity> call, Throwable th) {
        super.onFailure(call, th);
        RosterView rosterView = (RosterView) this.presenter.view;
        if (rosterView != null) {
            rosterView.setRefreshing(false);
        }
    }

    @Override
    public final void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
        RosterPresenter rosterPresenter = this.presenter;
        // This stays false unless a body's result matches, so a null body also sends false further
        // down.
        boolean areEqual = false;
        if (response.body != null) {
            RosterView rosterView = (RosterView) rosterPresenter.view;
            // With a null view the method returns without updating anything.
            if (rosterView == null) {
                return;
            }
            BaseEntity baseEntity = (BaseEntity) response.body;
            if (Objects.equals(baseEntity.getResult(), "blockout_added")) {
                areEqual = true;
            }
            rosterView.setRefreshing(areEqual);
            return;
        }
        RosterView rosterView2 = (RosterView) rosterPresenter.view;
        if (rosterView2 == null) {
            return;
        }
        rosterView2.setRefreshing(areEqual);
    }
}
