/*
 * Handles pull-to-refresh for two screens by casting the stored activity to the one its kind
 * names. The market listing asks its presenter to reload from index 0 with the current filter. The
 * post detail screen clears its refresh indicator and then reloads the post.
 */
package app.market2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.buyswapsell.list.MarketListingActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import app.resources2.ViewIds;

// Shared refresh handler; kind 0 is the market listing, anything else the post detail screen.
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
     public final int kind;
     public final BaseViewModelActivity activity;

     public RefreshListener(BaseViewModelActivity baseViewModelActivity, int i) {
          this.kind = i;
          this.activity = baseViewModelActivity;
     }

     @Override
     public final void onRefresh() {
          switch (this.kind) {
               case 0:
                    MarketListingActivity marketListingActivity = (MarketListingActivity) this.activity;
                    int i = MarketListingActivity.initialIndex;
                    Intrinsics.checkNotNullParameter(marketListingActivity, "this$0");
                    marketListingActivity.getPresenter()
                              .loadListings(0, marketListingActivity.filter, false);
                    return;
               default:
                    PostDetailActivity postDetailActivity = (PostDetailActivity) this.activity;
                    int i2 = PostDetailActivity.ZERO_POS;
                    Intrinsics.checkNotNullParameter(postDetailActivity, "this$0");
                    ((SwipeRefreshLayout) postDetailActivity.findCachedView(ViewIds.post_detail_refresh)).setRefreshing(false);
                    postDetailActivity.loadPost();
                    return;
          }
     }
}
