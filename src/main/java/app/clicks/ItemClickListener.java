/*
 * Click handler shared by two list adapters. kind picks which adapter and holder types the stored
 * owner and holder are cast to. For the media adapter, a video item is reported to the listener as
 * the entity itself. Any other media item is reported with the adapter's comma-joined URL string.
 * For the other adapter, the item at the holder's position is reported. The listener receives the
 * row view given at construction, not the view passed to onClick.
 */
package app.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.elterex.ElteRexAdapter;

import au.com.dortelio.entity.MediaEntity;

import java.util.Objects;

import listener.OnItemClickListener;

public final class ItemClickListener implements View.OnClickListener {

	public final BaseListAdapter owner;
	public final RecyclerView.ViewHolder holder;
	public final View targetView;
	/**
	 * Selects the adapter type. 0 is MediaAdapter, and any other value is ElteRexAdapter.
	 */
	public final int kind;

	public ItemClickListener(BaseListAdapter owner, RecyclerView.ViewHolder holder, View targetView, int i) {
		this.kind = i;
		this.owner = owner;
		this.holder = holder;
		this.targetView = targetView;
	}

	@Override
	public final void onClick(View view) {
		int i = this.kind;
		View targetView = this.targetView;
		RecyclerView.ViewHolder holder = this.holder;
		BaseListAdapter owner = this.owner;
		// A kind that doesn't match the real types of owner and holder fails with
		// ClassCastException at the casts below.
		switch (i) {
			case 0:
			{
				MediaAdapter adapter = (MediaAdapter) owner;
				RecyclerView.ViewHolder mediaViewHolder = (MediaAdapter.MediaViewHolder) holder;
				// The position is read at click time; a holder no longer bound gives
				// RecyclerView.NO_POSITION (-1), and get then throws.
				Object obj = adapter.items.get(mediaViewHolder.getAdapterPosition());
				MediaEntity mediaEntity = (MediaEntity) obj;
				if (mediaEntity.isVideo()) {
					OnItemClickListener onItemClickListener = adapter.listener;
					Objects.requireNonNull(onItemClickListener);
					onItemClickListener.onItemClick(mediaViewHolder.getAdapterPosition(), targetView, mediaEntity);
				} else {
					OnItemClickListener onItemClickListener = adapter.listener;
					Objects.requireNonNull(onItemClickListener);
					String urls = adapter.getCommaSeparatedUrls();
					onItemClickListener.onItemClick(mediaViewHolder.getAdapterPosition(), targetView, urls);
				}
				return;
			}
			default:
			{
				BaseListAdapter adapter = (ElteRexAdapter) owner;
				RecyclerView.ViewHolder elteRexViewHolder = (ElteRexAdapter.ElteRexViewHolder) holder;
				int defaultPosition = ElteRexAdapter.ElteRexViewHolder.ITEM_VIEW_TYPE;
				OnItemClickListener onItemClickListener = adapter.listener;
				// A null listener throws NullPointerException before the item is looked up.
				Objects.requireNonNull(onItemClickListener);
				Object item = adapter.items.get(elteRexViewHolder.getAdapterPosition());
				onItemClickListener.onItemClick(elteRexViewHolder.getAdapterPosition(), targetView, item);
				return;
			}
		}
	}
}
