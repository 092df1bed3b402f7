/*
 * Handles a choice from the incident filter menu: it maps the chosen item to a status word, sets
 * that status on the activity, copies the item's title into the filter label and then reloads the
 * list through the activity.
 */
package app.incident;

import android.view.MenuItem;

import androidx.appcompat.widget.w0_2;

import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.injurylist.IncidentListActivity;
import au.com.dortelio.ui.view.CustomTextView;

public final class IncidentFilterMenuListener implements w0_2.a_2 {
    public final IncidentListActivity activity;

    public IncidentFilterMenuListener(IncidentListActivity incidentListActivity) {
        this.activity = incidentListActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {

        String str;
        int itemId = menuItem != null ? menuItem.getItemId() : -1;
        if (itemId == R.id.incident_list_all) {
            str = "all";
        } else {
            if (itemId == R.id.incident_list_signed) {
                str = "signed";
            } else {
                // Any other id, including the -1 used for a null menu item, falls back to
                // "unsigned"; a null item also sets the label text to null.
                str = itemId == R.id.incident_list_draft ? "draft" : "unsigned";
            }
        }
        this.activity.setStatus(str);
        ((CustomTextView) this.activity.findCachedView(ViewIds.incident_list_tv_filter)).setText(menuItem != null ? menuItem.getTitle() : null);
        this.activity.load();
        // Returns false for every item, whichever branch was taken.
        return false;
    }
}
