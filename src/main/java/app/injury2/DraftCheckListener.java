/*
 * Shows the draft image on the injury report screen while the bound box is checked and hides it
 * with GONE, so it takes no space, when unchecked; the image is looked up through the activity's
 * findCachedView on every change.
 */
package app.injury2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import app.resources2.ViewIds;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;

public final class DraftCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final InjuryReportActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ((ImageView) this.activity.findCachedView(ViewIds.injury_imv_draft)).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public DraftCheckListener(InjuryReportActivity injuryReportActivity) {
        this.activity = injuryReportActivity;
    }
}
