/*
 * Finds the clicked row from the holder's live adapter position at click time, not at bind time.
 * It then either flips a person's checked flag and redraws only that row, or passes the position,
 * view and item to the adapter's OnItemClickListener. Each instance is tied to one holder and one
 * adapter, fixed when it is built.
 */
package app.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.BaseListAdapter;
import app.privitix.PeopleAdapter;
import au.com.dortelio.entity.UserEntity;
import listener.OnItemClickListener;

/**
 * A click on a list row, for several adapters: kind 3 ticks or unticks the person of a
 * PeopleAdapter row; any other kind (0 events, 2 the delete button of a comment) tells the
 * adapter's listener which item was clicked.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseListAdapter<?> adapter;
    public final RecyclerView.ViewHolder holder;

    /** The adapter and its row's holder, in either order (callers pass them both ways). */
    public ViewHolderClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        // One of the two arguments must be a BaseListAdapter; if neither the first nor the second
        // is one, the cast of the second throws ClassCastException.
        boolean adapterFirst = first instanceof BaseListAdapter;
        this.adapter = (BaseListAdapter<?>) (adapterFirst ? first : second);
        this.holder = (RecyclerView.ViewHolder) (adapterFirst ? second : first);
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A row being removed or not yet bound has no position.
        if (position < 0) {
            return;
        }
        if (kind == 3) {
            PeopleAdapter peopleAdapter = (PeopleAdapter) adapter;
            List<UserEntity> shown = peopleAdapter.shownEntities;
            // The click can come after the list shrank, so the position is checked against
            // shownEntities before it is used as an index.
            if (shown == null || position >= shown.size()) {
                return;
            }
            UserEntity person = shown.get(position);
            person.setChecked(!person.isChecked());
            peopleAdapter.notifyItemChanged(position);
            return;
        }
        OnItemClickListener listener = adapter.listener;
        if (listener != null && position < adapter.items.size()) {
            listener.onItemClick(position, view, adapter.items.get(position));
        }
    }
}
