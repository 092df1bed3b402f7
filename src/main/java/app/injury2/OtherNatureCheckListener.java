/*
 * Shows the injury report's nature_other text field while the bound box is checked and hides it
 * with GONE when unchecked.
 */
package app.injury2;

import android.view.View;
import android.widget.CompoundButton;

import app.resources2.ViewIds;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class OtherNatureCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The id is read once and both lookups go through findCachedView; requestFocus runs before
        // the visibility change, on unchecking as well as checking.
        int natureOtherId = ViewIds.injury_report_edt_nature_other;
        ((CustomEditText) this.activity.findCachedView(natureOtherId)).requestFocus();
        ((CustomEditText) this.activity.findCachedView(natureOtherId)).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public OtherNatureCheckListener(InjuryReportActivity injuryReportActivity) {
        this.activity = injuryReportActivity;
    }
}
