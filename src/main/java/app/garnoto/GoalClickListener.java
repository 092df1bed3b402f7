/*
 * Shares one listener class between two screens by storing an int type and two untyped objects,
 * and casting them in onClick only according to type. Passing a pair that doesn't match the type
 * fails at those casts when the click happens, not at construction.
 */
package app.garnoto;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.ui.main.MainActivity;

import listener.OnItemClickListener;
import app.sunscreen.AppliedTimeAdapter;

import ui.KotlinIntrinsics;

// Type 0 opens the timeline filtered to a goal; any other type forwards the click to the adapter's item listener.
public final class GoalClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The runtime classes of first and second depend on type; the casts in onClick fix them.
     */
    public final Object first;
    public final Object second;

    public GoalClickListener(int i, Object f, Object f2) {
        this.type = i;
        this.first = f;
        this.second = f2;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.type) {
            case 0:
                GarnoToEntity child_goal = (GarnoToEntity) obj;
                GarnoToFragment child_goal_fragment = (GarnoToFragment) obj2;
                int i = GarnoToFragment.FIRST_POSITION;
                KotlinIntrinsics.checkNotNullParameter(child_goal, "$goal");
                KotlinIntrinsics.checkNotNullParameter(child_goal_fragment, "this$0");
                // For a goal with id 42, the filter is "goal_42". MainActivity receives it under
                // "intent_timeline_filter", together with screen 0 and the open-from-push flag set
                // to false.
                String filter = "goal_" + child_goal.getId();
                Context activityOrThrow = child_goal_fragment.getActivityOrThrow();
                KotlinIntrinsics.checkNotNullParameter(filter, "filter");
                Intent intent = new Intent(activityOrThrow, MainActivity.class);
                intent.putExtra("intent_main_screen", 0);
                intent.putExtra("intent_open_from_push", false);
                intent.putExtra("intent_timeline_filter", filter);
                activityOrThrow.startActivity(intent);
                return;
            default:
                AppliedTimeAdapter applied_time_adapter = (AppliedTimeAdapter) obj;
                AppliedTimeAdapter.AppliedTimeViewHolder applied_time_view_holder = (AppliedTimeAdapter.AppliedTimeViewHolder) obj2;
                int i2 = AppliedTimeAdapter.AppliedTimeViewHolder.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(applied_time_adapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(applied_time_view_holder, "this$1");
                KotlinIntrinsics.checkNotNullParameter(view, "view");
                // When the adapter has no listener, the click is ignored.
                OnItemClickListener onItemClickListener = applied_time_adapter.listener;
                if (onItemClickListener != null) {
                    int position = applied_time_view_holder.getAbsoluteAdapterPosition();
                    // getAbsoluteAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the
                    // holder has no current position, for example while it is being removed. The
                    // click is then dropped instead of indexing items with -1.
                    if (position < 0) {
                        return;
                    }
                    onItemClickListener.onItemClick(position, view, applied_time_adapter.items.get(position));
                    return;
                }
                return;
        }
    }
}
