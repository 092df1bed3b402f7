/*
 * Popup menu click handler shared by two screens and dispatched on a type code. Code 0 takes the
 * clicked item's title, lower-cases it in the device locale, stores it as the library sort order
 * and reloads. Any other code maps the item's id to a medication status filter, shows the item's
 * title as the filter label and reloads the medications. The library branch reports the click as
 * handled by returning true, and the medication branch returns false.
 */
package app.listing;

import android.view.MenuItem;

import androidx.appcompat.widget.w0_2;

import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.library.listing.LibraryActivity;
import au.com.dortelio.ui.medicationlist.MedicationListActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class FilterMenuListener implements w0_2.a_2 {
    public final int type;
    public final BaseViewModelActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.type;
        BaseViewModelActivity baseViewModelActivity = this.activity;
        Integer num = null;
        switch (i) {
            case 0:
                LibraryActivity libraryActivity = (LibraryActivity) baseViewModelActivity;
                int i2 = LibraryActivity.startPage;
                Intrinsics.checkNotNullParameter(libraryActivity, "this$0");
                String obj = menuItem.getTitle().toString();
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // The sort value comes from the displayed, localized title and is lower-cased in
                // the default locale, so it changes with the device language; for example, "Title"
                // becomes "title".
                String lowerCase = obj.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                libraryActivity.sortOrder = lowerCase;
                libraryActivity.loadItems(false);
                return true;
            default:
                MedicationListActivity medicationListActivity = (MedicationListActivity) baseViewModelActivity;
                int i3 = MedicationListActivity.PAGE_START;
                Intrinsics.checkNotNullParameter(medicationListActivity, "this$0");
                // Only the medication branch allows for a null item; the library branch
                // dereferences the item directly.
                if (menuItem != null) {
                    num = Integer.valueOf(menuItem.getItemId());
                }
                // Ids map as follows: medication_list_all to "All", medication_list_completed to
                // "Completed", and any other id, including a null item, to "Incomplete".
                medicationListActivity.statusFilter = (num == null || num.intValue() != R.id.medication_list_all) ? (num == null || num.intValue() != R.id.medication_list_completed) ? "Incomplete" : "Completed" : "All";
                ((CustomTextView) medicationListActivity.
                        _$_findCachedViewById(ViewIds.medication_list_tv_filter)).setText(menuItem != null ? menuItem.getTitle() : null);
                medicationListActivity.loadMedications(false);
                return false;
        }
    }

    public FilterMenuListener(BaseViewModelActivity baseViewModelActivity, int i) {
        this.type = i;
        this.activity = baseViewModelActivity;
    }
}
