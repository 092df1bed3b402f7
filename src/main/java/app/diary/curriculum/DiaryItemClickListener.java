/*
 * Passes a clicked row's item to its adapter's OnItemClickListener with code 0. The item is looked
 * up in the adapter's items by the holder's current position. DiaryAdapter attaches it to the post
 * view with type 0.
 */
package app.diary.curriculum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;

/** Forwards an item click to the adapter's listener; {@code type} selects the adapter kind. */
public final class DiaryItemClickListener implements View.OnClickListener {

	public final int type;
	public final BaseListAdapter adapter;
	public final RecyclerView.ViewHolder holder;

	public DiaryItemClickListener(BaseListAdapter baseListAdapter, RecyclerView.ViewHolder holder, int i) {
		this.type = i;
		this.adapter = baseListAdapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View it) {
		// Type 0 expects a DiaryAdapter and DiaryViewHolder; any other value expects an
		// app.diary.DiaryAdapter and its DiaryViewHolder.
		switch (this.type) {
			case 0: {
				DiaryAdapter diaryAdapter = (DiaryAdapter) this.adapter;
				DiaryAdapter.DiaryViewHolder holder = (DiaryAdapter.DiaryViewHolder) this.holder;
				OnItemClickListener listener = diaryAdapter.listener;
				// Uses the absolute adapter position with no range check, so the holder must be
				// bound when clicked.
				Object item = diaryAdapter.items.get(holder.getAbsoluteAdapterPosition());
				listener.onItemClick(0, it, item);
				return;
			}

			default: {
				app.diary.DiaryAdapter itemAdapter = (app.diary.DiaryAdapter) this.adapter;
				app.diary.DiaryAdapter.DiaryViewHolder itemViewHolder = (app.diary.DiaryAdapter.DiaryViewHolder) this.holder;
				int viewType = app.diary.DiaryAdapter.DiaryViewHolder.ITEM_TYPE;
				OnItemClickListener listener2 = itemAdapter.listener;
				// In this branch a null listener drops the click, and items is then not indexed.
				if (listener2 != null) {
					Object item2 = itemAdapter.items.get(itemViewHolder.getAdapterPosition());
					listener2.onItemClick(0, it, item2);
				}
				return;
			}
		}
	}
}
