/*
 * Binds a list of media path strings to square thumbnails in a RecyclerView and tracks one
 * selected row. onBindViewHolder reads each item from filteredList and draws a selection
 * foreground on the row whose position equals selectedPosition. A null or empty path shows a
 * placeholder with the play controls hidden; any other path lets MediaViewBinder fill the
 * thumbnail and play controls. Clicks go through MediaClickListener, which reports the item, moves
 * selectedPosition and rebinds every row.
 */
package app.documents;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import app.analytics.MediaViewBinder;

import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.SquareImageView;

import androidx.core.content.ContextCompat;
import compat.ColorResources;

import listener.OnItemClickListener;

import java.util.List;

import ui.KotlinIntrinsics;

public final class MediaAdapter extends BaseListAdapter {

    /**
     * Starts at 0, so the first row is drawn selected until a click moves the selection; a value
     * outside the list highlights no row.
     */
    public int selectedPosition;

    public MediaAdapter(OnItemClickListener clickListener, List items) {
        this.setItems(items);
        this.listener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        // Items come from filteredList rather than the raw list; when filteredList is null, every
        // row binds as empty.
        List list = this.filteredList;
        Drawable foreground = null;
        String item;
        if (list != null) {
            item = (String) list.get(position);
        } else {
            item = null;
        }
        int selected = this.selectedPosition;
        View itemView = mediaHolder.itemView;
        if (selected == position) {
            Context context = itemView.getContext();
            Object lock = ColorResources.lock;
            foreground = ContextCompat.getDrawable(context, R.drawable.bg_media_selected);
        }

        // Setting null here clears a highlight left on a recycled row that was drawn selected
        // before.
        itemView.setForeground(foreground);
        boolean empty = item == null || item.length() == 0;

        AppCompatImageView thumbnail = mediaHolder.thumbnail;
        CustomClickTextView playLabel = mediaHolder.playLabel;
        ImageView playButton = mediaHolder.playButton;
        if (empty) {
            thumbnail.setImageResource(R.drawable.imv_placeholder_square);
            playButton.setVisibility(View.GONE);
            playLabel.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            playLabel.setVisibility(View.VISIBLE);
            Context context = itemView.getContext();
            KotlinIntrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            // The thumbnail falls back to the same square placeholder that empty rows use.
            MediaViewBinder.setMediaView(context, item, 1, R.drawable.imv_placeholder_square, thumbnail, mediaHolder.playButton, playLabel);
            // A new listener is made on each bind and captures this row's path and position; for
            // example, a row bound at position 3 selects row 3 when tapped.
            itemView.setOnClickListener(new MediaClickListener(this, item, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_detail_medias, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   \u2026il_medias, parent, false)");
        return new MediaViewHolder(itemView);
    }

    /**
     * Holds the three child views, looked up once when the row is inflated, so binding does no
     * view searches.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public final SquareImageView thumbnail;

        public final ImageView playButton;

        public final CustomClickTextView playLabel;

        public MediaViewHolder(View view) {
            super(view);
            SquareImageView thumbView = (SquareImageView) view.findViewById(ViewIds.item_document_detail_media_imv_thumb);
            KotlinIntrinsics.checkNotNullExpressionValue(thumbView, "itemView.item_document_detail_media_imv_thumb");
            this.thumbnail = thumbView;
            ImageView playView = (ImageView) view.findViewById(ViewIds.item_document_detail_media_btn_play);
            KotlinIntrinsics.checkNotNullExpressionValue(playView, "itemView.item_document_detail_media_btn_play");
            this.playButton = playView;
            CustomClickTextView playText = (CustomClickTextView) view.findViewById(ViewIds.item_document_detail_media_tv_play);
            KotlinIntrinsics.checkNotNullExpressionValue(playText, "itemView.item_document_detail_media_tv_play");
            this.playLabel = playText;
        }
    }
}
