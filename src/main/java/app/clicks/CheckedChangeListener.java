/*
 * Keeps a media item's checked flag in step with its row's checkbox, then reports the change to
 * the adapter's item listener with the checkbox and the adapter's comma-joined URL string.
 */
package app.clicks;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.MediaEntity;

import java.util.Objects;

import listener.OnItemClickListener;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final MediaAdapter adapter;
	public final MediaAdapter.MediaViewHolder holder;

	public CheckedChangeListener(MediaAdapter adapter, MediaAdapter.MediaViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		MediaAdapter adapter = this.adapter;
		RecyclerView.ViewHolder holder = this.holder;

		// The position is read when the event fires, so the flag is set on the item currently
		// bound to this row.
		MediaEntity mediaEntity = (MediaEntity)adapter.items.get(holder.getAdapterPosition());
		mediaEntity.setChecked(isChecked);

		OnItemClickListener onItemClickListener =adapter. listener;
		// A null listener throws here, after the flag has already been updated.
		Objects.requireNonNull(onItemClickListener);
		String commaSeparatedUrls=adapter. getCommaSeparatedUrls();

        onItemClickListener.onItemClick(holder.getAdapterPosition(), compoundButton, commaSeparatedUrls);
	}
}
