/*
 * Handles pull-to-refresh for two different screens. kind selects how the stored target is cast
 * and what runs: 0 reloads the medication list activity, and any other value reloads the staff
 * diary's centre data.
 */
package medication;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources2.ViewIds;
import app.dalvelix.DalveLixFragment;

import au.com.dortelio.ui.medicationlist.MedicationListActivity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;

import ui.KotlinIntrinsics;

public final class MedicationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public MedicationRefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // The target must match kind; if it does not, the cast throws a ClassCastException.
        switch (this.kind) {
            case 0:
                MedicationListActivity medicationListActivity = (MedicationListActivity) this.target;
                int i = MedicationListActivity.PAGE_START;
                KotlinIntrinsics.checkNotNullParameter(medicationListActivity, "this$0");
                // Passes false to loadMedications, which means a refresh.
                medicationListActivity.loadMedications(false);
                return;
            default:
                DalveLixFragment dalveLixFragment = (DalveLixFragment) this.target;
                int i2 = DalveLixFragment.DEFAULT_INDEX;
                KotlinIntrinsics.checkNotNullParameter(dalveLixFragment, "this$0");
                ((SwipeRefreshLayout) dalveLixFragment.findCachedView(ViewIds.staff_diary_rl)).setRefreshing(false);
                ((DalveLixActivity) dalveLixFragment.getActivityOrThrow()).loadCentreData();
                return;
        }
    }
}
