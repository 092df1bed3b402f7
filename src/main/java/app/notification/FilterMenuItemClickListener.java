/*
 * Handles the notification filter popup: maps the chosen item to a filter code, stores it on the
 * fragment, updates the filter label and fetches the list again.
 */
package app.notification;

import android.view.MenuItem;

import androidx.appcompat.widget.w0_2;

import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomTextView;

public final class FilterMenuItemClickListener implements w0_2.a_2 {
    public final NotificationFragment fragment;

    public FilterMenuItemClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        NotificationFragment notificationFragment = this.fragment;
        String filter;
        // "All" and any other entry fall back to "-"
        switch (menuItem.getItemId()) {
            case R.id.notification_filter_post:
                filter = "post";
                break;
            case R.id.notification_filter_staff:
                filter = "staff";
                break;
            case R.id.notification_filter_task:
                // The task entry sends the code "admin", not "task".
                filter = "admin";
                break;
            default:
                filter = "-";
                break;
        }
        notificationFragment.setFilter(filter);
        // The "All" entry shows the screen title instead of its menu text; every other item,
        // including ids the switch does not name, shows its own title.
        if (menuItem.getItemId() == R.id.notification_filter_all) {
            ((CustomTextView) notificationFragment.findCachedView(ViewIds.notifications_tv_filter)).setText(notificationFragment.getString(R.string.title_notifications));
        } else {
            ((CustomTextView) notificationFragment.findCachedView(ViewIds.notifications_tv_filter)).setText(menuItem.getTitle());
        }
        // The refetch comes after setFilter, so it runs once the new filter is stored.
        notificationFragment.fetchData(false);
        return true;
    }
}
