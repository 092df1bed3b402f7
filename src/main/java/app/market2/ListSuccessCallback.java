/*
 * Delivers a loaded page of market listings to the presenter's view by hiding the loading
 * indicator first and then showing the list with the request's flag.
 */
package app.market2;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListSuccessCallback implements Consumer {
     public final MarketListViewModel presenter;
     public final boolean isFirst;

     public ListSuccessCallback(MarketListViewModel marketListViewModel, boolean z) {
          this.presenter = marketListViewModel;
          this.isFirst = z;
     }

     @Override
     public final void accept(Object obj) {
          // The emitted item must be a List, or the cast throws ClassCastException.
          List list = (List) obj;
          MarketListViewModel marketListViewModel = this.presenter;
          Intrinsics.checkNotNullParameter(marketListViewModel, "this$0");
          MarketListView marketListView = (MarketListView) marketListViewModel.view;
          if (marketListView != null) {
               marketListView.hideLoading();
          }

          // Each view call checks for null separately; with no view attached, the page is dropped.
          marketListView = (MarketListView) marketListViewModel.view;
          if (marketListView != null) {
               marketListView.showListings(list, this.isFirst);
          }
     }
}
