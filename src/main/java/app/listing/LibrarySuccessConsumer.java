/*
 * Success consumer for library loading that casts the result to a list and passes it to the view
 * with the refresh flag captured at construction. It then hides the loading indicator. Each step
 * is skipped when no view is attached, and LibraryErrorConsumer follows the same steps with a null
 * list.
 */
package app.listing;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LibrarySuccessConsumer implements vl.e_2 {
    public final LibraryPresenter presenter;
    public final boolean refresh;

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        BasePresenter presenterBase = presenter;
        Intrinsics.checkNotNullParameter(presenterBase, "this$0");
        ListingView listingView = (ListingView) presenterBase.view;
        if (listingView != null) {
            listingView.showItems(list, refresh);
        }
        BaseView baseView = (BaseView) presenterBase.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    public LibrarySuccessConsumer(LibraryPresenter libraryPresenter, boolean z) {
        this.presenter = libraryPresenter;
        this.refresh = z;
    }
}
