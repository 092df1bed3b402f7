/*
 * Handles taps in the checklist filter popup by setting the fragment's viewMode and then reloading
 * its checklists with loadChecklists(true).
 */
package app.checklist;

import android.view.MenuItem;
import android.widget.PopupMenu;

import au.com.dortelio.eikoh.R;

public final class FilterMenuListener implements PopupMenu.OnMenuItemClickListener{
    public final ChecklistFragment2 fragment;
    public FilterMenuListener(ChecklistFragment2 fragment){ this.fragment = fragment; }
    @Override
    public final boolean onMenuItemClick(final MenuItem item){
        int viewModeVal = ChecklistFragment2.INITIAL_INDEX;
        ChecklistFragment2 currentFragment = fragment;
        // 1 selects the due-time filter, 0 any other item
        currentFragment.viewMode = item.getItemId() == R.id.checklist_type_filter_due_time ? 1 : 0;
        currentFragment.loadChecklists(true);
        // Returning false reports the click as not consumed by this listener.
        return false;
        }
}
