/*
 * Error consumer for library loading that ignores the throwable's content. It hands the view a
 * null item list along with the refresh flag captured at construction, then hides the loading
 * indicator. Each step is skipped when no view is attached.
 */
package app.listing;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryErrorConsumer implements vl.e_2 {
    public final LibraryPresenter presenter;
    public final boolean refresh;

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter presenterBase = presenter;
        Intrinsics.checkNotNullParameter(presenterBase, "this$0");
        ListingView listingView = (ListingView) presenterBase.view;
        if (listingView != null) {
            listingView.showItems(null, refresh);
        }
        BaseView baseView = (BaseView) presenterBase.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    public LibraryErrorConsumer(LibraryPresenter libraryPresenter, boolean z) {
        this.presenter = libraryPresenter;
        this.refresh = z;
    }
}
