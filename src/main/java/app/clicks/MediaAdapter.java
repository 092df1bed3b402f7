/*
 * Binds collage rows. Each media item shows a thumbnail loaded through Glide, a play marker only
 * for videos, and a checkbox mirroring the item's checked flag. Each holder wires its thumbnail to
 * ItemClickListener and its checkbox to CheckedChangeListener. Both read this adapter's items and
 * listener fields directly. Checked items can be collected or cleared. The adapter also builds a
 * comma-joined string of every item's media URL, which both click paths hand to the listener.
 */
package app.clicks;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.RectangleImageView;

import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import listener.OnItemClickListener;
import report.ReportUtils;
import text.KotlinStringReplacer;

/**
 * Adapter that displays a collage of media items,
 * each with a thumbnail, a play button for videos
 * and a selection checkbox.
 */
public final class MediaAdapter extends BaseListAdapter<MediaEntity> {

	/**
	 * The listener is stored after setItems; the click helpers require it to be non-null when a
	 * row is clicked or checked.
	 */
	public MediaAdapter(Context context, OnItemClickListener onItemClickListener, ArrayList items) {
		this.ctx = context;
		setItems(items);
		this.listener = onItemClickListener;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
		Object obj = this.items.get(i);
		MediaEntity mediaEntity = (MediaEntity) obj;
		String imageSource;
		if (mediaEntity.isVideo()) {
			mediaViewHolder.playButton.setVisibility(View.VISIBLE);
			imageSource = mediaEntity.getMediaUrl();
			Objects.requireNonNull(imageSource);
			// A video's thumbnail is derived from its URL by replacing the text mp4 with jpg, so
			// a/clip.mp4 becomes a/clip.jpg.
			imageSource = KotlinStringReplacer.replace(imageSource, "mp4", "jpg");
		} else {
			// INVISIBLE, unlike GONE, keeps the button's space, so photo and video rows lay out
			// alike.
			mediaViewHolder.playButton.setVisibility(View.INVISIBLE);
			imageSource = mediaEntity.getMediaUrl();
			Objects.requireNonNull(imageSource);
		}
		// If this differs from the recycled row's current state, the checkbox listener fires,
		// writes the same value back and notifies the item listener.
		mediaViewHolder.checkBox.setChecked(mediaEntity.isChecked());
		Context context = getContext();
		String imageUrl = UiUtils.buildImageUrl(2, imageSource);
		RequestOptions imageRequestBuilder = new RequestOptions();
		imageRequestBuilder.placeholder(R.drawable.ic_image_holder);
		// Keying the signature on the final URL gives each distinct URL its own entry in Glide's
		// cache.
		imageRequestBuilder.signature(new ObjectKey(imageUrl));
		UiUtils.loadWithGlide(context, mediaViewHolder.thumbnail, imageUrl, imageRequestBuilder, null);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		View view = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_collage, recyclerView, false);
		return new MediaViewHolder(view);
	}

	/**
	 * Clears every flag, then redraws all rows; rows that were checked may fire their checkbox
	 * listener as they rebind unchecked.
	 */
	public final void uncheckAll() {
		for (Object obj : this.items) {
			((MediaEntity) obj).setChecked(false);
		}
		notifyDataSetChanged();
	}

	public final ArrayList<MediaEntity> getCheckedItems() {
		ArrayList<MediaEntity> arrayList = new ArrayList<>();
		for (Object obj : this.items) {
			MediaEntity mediaEntity = (MediaEntity) obj;
			if (mediaEntity.isChecked()) {
				arrayList.add(mediaEntity);
			}
		}
		return arrayList;
	}

	/**
	 * Returns an empty string when filteredList is null; otherwise the values joined come from
	 * items. Example: URLs a, b and c give a,b,c. An empty list gives an empty string, and a null
	 * URL appears as the text null.
	 */
	public final String getCommaSeparatedUrls() {
		ArrayList<MediaEntity> arrayList = this.filteredList;
		if (arrayList != null) {
			StringBuilder sb2 = new StringBuilder();
			String str = "";
			for (MediaEntity mediaEntity : this.items) {
				sb2.append(str);
				sb2.append(mediaEntity.getMediaUrl());
				str = ",";
			}
			String sb3 = sb2.toString();
			return sb3;
		}
		return "";
	}

	@Override
	public final int getItemCount() {
		getCommaSeparatedUrls();
		return super.getItemCount();
	}

	/**
	 * Holder for a collage item: thumbnail,
	 * play button and selection checkbox.
	 */
	public final class MediaViewHolder extends RecyclerView.ViewHolder {

		public final RectangleImageView thumbnail;
		public final ImageView playButton;
		public final CheckBox checkBox;

		public MediaViewHolder(View view) {
			super(view);
			// Views are looked up once per holder and reused across binds.
			RectangleImageView rectangleImageView = (RectangleImageView) view.findViewById(ViewIds.item_collage_imv_thumb);
			this.thumbnail = rectangleImageView;
			ImageView imageView = (ImageView) view.findViewById(ViewIds.item_collage_btn_play);
			this.playButton = imageView;
			CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.item_collage_cb);
			this.checkBox = checkBox;

			((RectangleImageView) view.findViewById(ViewIds.item_collage_imv_thumb)).setOnClickListener(new ItemClickListener(MediaAdapter.this, this, view, 0));
			((CheckBox) view.findViewById(ViewIds.item_collage_cb)).setOnCheckedChangeListener(new CheckedChangeListener(MediaAdapter.this, this));
		}
	}
}
