/*
 * Applies a filter chosen from a popup menu. It stores the item's condensed title as the tag of
 * the fragment's tag icon and asks the fragment to re-filter.
 */
package app.attendance2;

import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.resources2.ViewIds;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final AttendancesFragment fragment;

    public MenuItemClickListener(AttendancesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        // The condensed title, not the item id, is what gets stored as the filter tag.
        CharSequence tag = it.getTitleCondensed();
        ((ImageView) this.fragment.findCachedView(ViewIds.report_list_imv_tag)).setTag(tag);
        this.fragment.onFilterChanged(false);
        // Returning true marks the menu click as handled.
        return true;
    }

}
