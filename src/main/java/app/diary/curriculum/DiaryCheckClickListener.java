/*
 * Handles a row click in one of two adapter modes, chosen by the type given at construction. Type
 * 0 expects a DiaryAdapter and its DiaryViewHolder. Any other value expects an EvacuationAdapter
 * and EvacuationViewHolder, whose rows are always toggled.
 */
package app.diary.curriculum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.UserEntity;

import app.base.BaseListAdapter;
import app.evacuation.EvacuationAdapter;
import listener.OnItemClickListener;

/** Toggles an item's checked state on click, or forwards the click to the adapter's listener. */
public final class DiaryCheckClickListener implements View.OnClickListener {

	public final int type;
	public final BaseListAdapter adapter;
	public final RecyclerView.ViewHolder holder;

	public DiaryCheckClickListener(BaseListAdapter baseListAdapter, RecyclerView.ViewHolder holder, int i) {
		this.type = i;
		this.adapter = baseListAdapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View it) {
		switch (this.type) {
			case 0: {
				DiaryAdapter diaryAdapter = (DiaryAdapter) this.adapter;
				DiaryAdapter.DiaryViewHolder holder = (DiaryAdapter.DiaryViewHolder) this.holder;
				// A negative adapter position makes this click do nothing. Outside selection mode
				// the clicked diary goes to the listener with code 0. In selection mode its
				// checked flag flips, and diaryAdapter.g() is called afterwards.
				if (!diaryAdapter.selectionMode && holder.getAbsoluteAdapterPosition() >= 0) {
					OnItemClickListener listener = diaryAdapter.listener;
					Object item = diaryAdapter.items.get(holder.getAbsoluteAdapterPosition());
					listener.onItemClick(0, it, item);
				} else if (holder.getAbsoluteAdapterPosition() >= 0) {
					// The position is read again here rather than reused, and the same entity
					// object in items is changed, so the adapter sees the new checked state on its
					// next bind.
					int position = holder.getAbsoluteAdapterPosition();
					Object itemObj = diaryAdapter.items.get(position);
					DiaryEntity entity = (DiaryEntity) itemObj;
					entity.setChecked(!entity.isChecked());
					diaryAdapter.g();
				}
				return;
			}

			default: {
				EvacuationAdapter evacuationAdapter = (EvacuationAdapter) this.adapter;
				EvacuationAdapter.EvacuationViewHolder item = (EvacuationAdapter.EvacuationViewHolder) this.holder;
				int viewType = EvacuationAdapter.EvacuationViewHolder.viewType;
				int position = item.getAdapterPosition();
				// A negative position stops the handler before items is indexed.
				if (position < 0) {
					return;
				}
				Object itemObj2 = evacuationAdapter.items.get(position);
				UserEntity userEntity = (UserEntity) itemObj2;
				// Evacuation rows are toggled, then only that position is refreshed.
				userEntity.setChecked(!userEntity.isChecked());
				evacuationAdapter.h(position);
				return;
			}
		}
	}
}
