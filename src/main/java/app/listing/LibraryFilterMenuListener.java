/*
 * Handles a click on the library filter menu by turning the item's title into a filter value
 * stored on LibraryActivity. It then updates the filter label and clears the search box. The
 * filter value is only stored here; this handler does not reload the list itself.
 */
package app.listing;

import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.w0_2;

import app.listener.ResultCallback;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.searchview.SearchView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryFilterMenuListener implements w0_2.a_2 {
    public final LibraryActivity activity;

    public LibraryFilterMenuListener(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }

    @Override // androidx.appcompat.widget.w0_2.a_2
    public boolean onMenuItemClick(MenuItem menuItem) {
        TextView textView;
        int i = LibraryActivity.startPage;
        LibraryActivity libraryActivity = this.activity;
        String obj = menuItem.getTitle().toString();
        // Titles that match the localized all, borrowed or available strings become a lower-cased
        // status filter, so "Borrowed" becomes "borrowed"; any other title is treated as a
        // category.
        if (Intrinsics.areEqual(obj,
                libraryActivity.getString(R.string.all))
                || Intrinsics.areEqual(obj, libraryActivity.getString(R.string.borrowed))
                || Intrinsics.areEqual(obj, libraryActivity.getString(R.string.available))) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = obj.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            libraryActivity.filterType = lowerCase;
        } else {
            // A category filter is built from the "category_" prefix and the title, with the
            // title's case left unchanged.
            libraryActivity.filterType = ResultCallback.concat("category_", obj);
        }
        // The all item shows the generic library heading instead of its own title; every other
        // item shows its title.
        if (menuItem.getItemId() == R.id.library_filter_all) {
            textView = (CustomTextView) libraryActivity._$_findCachedViewById(ViewIds.library_list_tv_filter);
            obj = libraryActivity.getString(R.string.library);
        } else {
            textView = (CustomTextView) libraryActivity._$_findCachedViewById(ViewIds.library_list_tv_filter);
        }
        textView.setText(obj);
        ((SearchView) libraryActivity._$_findCachedViewById(ViewIds.library_list_search_view)).clearSearchText();
        return true;
    }
}
