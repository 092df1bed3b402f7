/*
 * Swipe-to-refresh listener shared by two screens and chosen by kind. Kind 0 treats activity as a
 * MarketItemDetailActivity and asks its MarketPresenter to fetch the item and then its comments
 * for id. Any other kind treats it as a DevelopmentalSummaryActivity, turns off the refresh
 * indicator and reloads summaries for id.
 */
package app.market;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.developmentalsummary.list.DevelopmentalSummaryActivity;

import app.resources2.ViewIds;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int kind;
    public final BaseViewModelActivity activity;
    public final String id;

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 0 /*0*/: {
                // The two calls start separate requests; neither waits for the other to finish.
                BaseViewModelActivity marketActivity = (MarketItemDetailActivity) this.activity;
                ((MarketPresenter) marketActivity.getPresenter()).removeItem(this.id);
                ((MarketPresenter) marketActivity.getPresenter()).loadMarketDetail(this.id);
                return;
            }
            default: {
                DevelopmentalSummaryActivity summaryActivity = (DevelopmentalSummaryActivity) this.activity;
                ((SwipeRefreshLayout) summaryActivity.findCachedView(ViewIds.dev_summary_refresh_layout)).setRefreshing(false);
                summaryActivity.getPresenter().loadSummaries(this.id);
                return;
            }
        }
    }

    /**
     * kind is the last parameter, although it is the first field assigned.
     */
    public RefreshListener(BaseViewModelActivity baseViewModelActivity, String str, int n) {
        this.kind = n;
        this.activity = baseViewModelActivity;
        this.id = str;
    }
}
