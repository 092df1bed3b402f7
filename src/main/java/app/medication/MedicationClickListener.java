/*
 * Routes clicks from several screens through one listener. classId picks the handler, and owner
 * and argument carry the objects that handler needs; they are cast to their expected types only
 * when a click arrives. Id 0 removes an administration row from the medication form, and id 1
 * forwards a row tap from the sytalio user list. Every other id opens the apologies attendance
 * dialog on the meeting details screen. The fields are set once in the constructor, so a
 * mismatched owner or argument fails with a ClassCastException on the first click rather than at
 * construction.
 */
package app.medication;

import android.view.View;
import android.widget.LinearLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;
import au.com.dortelio.ui.view.CustomTextView;

import app.sytalio.UserSytalioAdapter;
import app.resources2.ViewIds;

import java.util.ArrayList;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class MedicationClickListener
        implements View.OnClickListener {

    // Selects which of the bundled click handlers runs
    public final int classId;
    /**
     * The screen or adapter the chosen handler acts on; its runtime type must match what classId
     * expects.
     */
    public final Object owner;
    /**
     * Second object for the handler: the row view to remove for id 0, the view holder for id 1,
     * and the staff list for any other id.
     */
    public final Object argument;

    public MedicationClickListener(int classId, Object owner, Object argument) {
        this.classId = classId;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0:
                MedicationFormActivity formActivity = (MedicationFormActivity) this.owner;
                View adminView = (View) this.argument;
                int defaultPosition = MedicationFormActivity.DEFAULT_POSITION;
                KotlinIntrinsics.checkNotNullParameter(formActivity, "this$0");
                // Removes the clicked row, then shows the add button in whichever child is now
                // last, so the add action stays on the final row. At least one child must remain
                // after removal, because getChildAt(getChildCount() - 1) is read straight
                // afterwards.
                int adminLayoutId = ViewIds.medication_ll_admin;
                ((LinearLayout) formActivity.findCachedView(adminLayoutId)).removeView(
                        adminView);
                ((CustomTextView) ((LinearLayout) formActivity.findCachedView(
                        adminLayoutId)).getChildAt(
                                ((LinearLayout) formActivity.findCachedView(
                                        adminLayoutId)).getChildCount() - 1).findViewById(
                        ViewIds.medication_btn_add)).setVisibility(View.VISIBLE);
                return;
            // Id 1: owner is the sytalio adapter and argument is the row's holder; the click is
            // passed on only when a listener is set.
            case 1:
                UserSytalioAdapter adapter = (UserSytalioAdapter) this.owner;
                UserSytalioAdapter.SytalioViewHolder holder = (UserSytalioAdapter.SytalioViewHolder) this.argument;
                int holderDefault = UserSytalioAdapter.SytalioViewHolder.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(holder, "this$1");
                // The item and the position passed to the listener both come from
                // getAbsoluteAdapterPosition at click time, so they follow the row's current place
                // in items, not where it was first bound.
                Object adapterItem = adapter.items.get(
                        holder.getAbsoluteAdapterPosition());
                KotlinIntrinsics.checkNotNullExpressionValue(adapterItem,
                                                             "adapterItems[absoluteAdapterPosition]");
                UserEntity item = (UserEntity) adapterItem;
                OnItemClickListener onItemClickListener = adapter.listener;
                if (onItemClickListener != null) {
                    KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
                    onItemClickListener.onItemClick(
                            holder.getAbsoluteAdapterPosition(),
                            view,
                            item
                    );
                    return;
                }
                return;
            // Reached for any classId other than 0 or 1, so an unexpected id still expects a
            // WelreVanDetailsActivity owner and an ArrayList argument.
            default:
                WelreVanDetailsActivity meetingActivity = (WelreVanDetailsActivity) this.owner;
                ArrayList staffs = (ArrayList) this.argument;
                int noValue = WelreVanDetailsActivity.NO_VALUE;
                KotlinIntrinsics.checkNotNullParameter(meetingActivity, "this$0");
                KotlinIntrinsics.checkNotNullParameter(staffs, "$staffs");
                meetingActivity.showAttendanceDialog(R.string.apologies, staffs);
                return;
        }
    }
}
