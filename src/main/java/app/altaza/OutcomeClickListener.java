/*
 * A single click listener class whose type code picks the behaviour; the two Object fields mean
 * different things for each type. Type 0 handles a header tap in LearningOutcomeAdapter: it flips
 * the header's selection, copies the new value to every row with the same primary id, then rebinds
 * the list. Any other type forwards a StaffAdapter row tap to that adapter's item listener.
 */
package app.altaza;

import android.view.View;

import au.com.dortelio.entity.OutcomeEntity;
import listener.OnItemClickListener;
import app.staffprofile.StaffAdapter;
import ui.KotlinIntrinsics;

public final class OutcomeClickListener implements View.OnClickListener {
    public final int type;
    /**
     * For type 0 this is the view holder; for other types it is the StaffAdapter. Callers must
     * pass the arguments in the order their type expects, or the casts in onClick fail.
     */
    public final Object primary;

    /**
     * For type 0 this is the LearningOutcomeAdapter; for other types it is the StaffAdapter's
     * holder.
     */
    public final Object secondary;

    public OutcomeClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final void onClick(final View view) {
        switch (type){
            case 0:
                LearningOutcomeAdapter.LearningOutcomeViewHolder vh = (LearningOutcomeAdapter.LearningOutcomeViewHolder) primary;
                LearningOutcomeAdapter adapter = (LearningOutcomeAdapter) secondary;

                // getAdapterPosition returns RecyclerView.NO_POSITION, which is negative, when the
                // holder is not bound to a row, for example during removal. Such taps are ignored.
                if (vh.getAdapterPosition() >= 0) {
                    Object obj = adapter.items.get(vh.getAdapterPosition());
                    OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
                    outcomeEntity.setSelected(!outcomeEntity.isSelected());
                    // Apply the header's selection to every item under the same primary outcome
                    for (Object item : adapter.items) {
                        OutcomeEntity outcomeEntity2 = (OutcomeEntity) item;
                        // The loop also visits the header itself and any other header with the
                        // same primary id, and gives all of them the new value.
                        if (KotlinIntrinsics.areEqual(outcomeEntity.getPrimaryId(), outcomeEntity2.getPrimaryId())) {
                            outcomeEntity2.setSelected(outcomeEntity.isSelected());
                        }
                    }
                    // A full rebind is needed because any number of rows may have changed state.
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                StaffAdapter staffAdapter = (StaffAdapter) primary;
                StaffAdapter.StaffViewHolder holder = (StaffAdapter.StaffViewHolder) secondary;
                int defaultValue = StaffAdapter.StaffViewHolder.defaultValue;
                OnItemClickListener listener = staffAdapter.listener;
                // With no listener attached, the tap does nothing.
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), view, null);
                }
                break;
        }


    }
}
