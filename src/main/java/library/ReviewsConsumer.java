/*
 * Turns the loaded item list into the rows the view shows, the first item followed by its own
 * reviews, and then hides the loading indicator.
 */
package library;

import au.com.dortelio.entity.LibraryEntity;

import app.mvp.BasePresenter;
import kotlin.jvm.internal.Intrinsics;
import vl.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReviewsConsumer implements e_2 {
    public final LibraryPresenter presenter;
    public final boolean includeReviews;

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        BasePresenter basePresenter = presenter;
        Intrinsics.checkNotNullParameter(basePresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // An empty result sends no rows to the view, but loading is still hidden below.
        if (!((Collection) list).isEmpty()) {
            ArrayList arrayList = new ArrayList();

            // Only the first element is used. For example, a first item with two reviews becomes a
            // three-entry list of that item and then both reviews, and any further loaded items
            // are dropped.
            arrayList.add(list.get(0));
            Collection collection = ((LibraryEntity) list.get(0)).getReviews();
            boolean isEmpty = collection == null || collection.isEmpty();
            if (!isEmpty) {
                ArrayList<LibraryEntity> reviews = ((LibraryEntity) list.get(0)).getReviews();
                Intrinsics.checkNotNull(reviews);
                arrayList.addAll(reviews);
            }
            LibraryView libraryView = (LibraryView) basePresenter.view;
            if (libraryView != null) {

                libraryView.showItems(arrayList, includeReviews);
            }
        }
        // This runs for empty and non-empty results alike, after showItems when there was data.
        LibraryView libraryView = (LibraryView) basePresenter.view;
        if (libraryView != null) {
            libraryView.hideLoading();
        }

    }

    public ReviewsConsumer(LibraryPresenter libraryPresenter, boolean includeReviews) {
        presenter = libraryPresenter;
        this.includeReviews = includeReviews;
    }
}
