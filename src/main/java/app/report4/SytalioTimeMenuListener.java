package app.report4;

import adapter.StringFormatter;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import au.com.dortelio.eikoh.R;

/**
 * Fills the sytalio time field from the popup menu choice.
 */
public final class SytalioTimeMenuListener implements PopupMenu.OnMenuItemClickListener {
    @NonNull
    public final ReportFragment fragment;

    public SytalioTimeMenuListener(@NonNull ReportFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int defaultCode = ReportFragment.defaultCode;
        ReportFragment fragment2 = this.fragment;
        // sytalio_time_0 clears the field instead of setting a time.
        if (item.getItemId() == R.id.sytalio_time_0) {
            fragment2.getSytalioTextView().setText("");
        } else {
            // sytalio_time_9 to sytalio_time_11 are morning hours, the rest afternoon
            String amPm = item.getItemId() == R.id.sytalio_time_9 ? "am" : item.getItemId() == R.id.sytalio_time_10 ? "am" : item.getItemId() == R.id.sytalio_time_11 ? "am" : "pm";
            // Shows the item title plus the suffix, for example title "10" gives "10 am".
            fragment2.getSytalioTextView().setText(StringFormatter.format(new Object[]{item.getTitle().toString(), amPm}, 2, "%s %s", "format(format, *args)"));
        }
        // Returns false, so the click is not marked as consumed.
        return false;
    }
}
