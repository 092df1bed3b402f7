/*
 * Handles a failed market load by hiding the loading indicator and handing the view a null list
 * with the request's first-page flag.
 */
package app.market2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ListErrorCallback implements Consumer {
     public final MarketListViewModel presenter;
     /**
      * This flag comes unchanged from loadListings and is passed straight back to the view.
      */
     public final boolean isFirst;

     public ListErrorCallback(MarketListViewModel marketListViewModel, boolean z) {
          this.presenter = marketListViewModel;
          this.isFirst = z;
     }

     @Override
     public final void accept(Object obj) {
          MarketListViewModel marketListViewModel = this.presenter;
          boolean z = this.isFirst;
          // The throwable is cast but not otherwise used.
          Throwable th = (Throwable) obj;
          Intrinsics.checkNotNullParameter(marketListViewModel, "this$0");
          MarketListView marketListView = (MarketListView) marketListViewModel.view;
          if (marketListView != null) {
               marketListView.hideLoading();
          }

          // Each view call checks for null separately; with no view attached, nothing happens.
          marketListView = (MarketListView) marketListViewModel.view;
          if (marketListView != null) {
               marketListView.showListings(null, z);
          }
     }
}
