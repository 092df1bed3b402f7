/*
 * Lists the media of a QIP answer as tappable thumbnails in a RecyclerView. The constructor stores
 * the context, the item list and a MediaPreviewListener in inherited BaseListAdapter state.
 * onCreateViewHolder inflates item_qip_aq_media into a MediaViewHolder. onBindViewHolder passes
 * the item's URL, together with the holder's image, play button and label, to MediaViewBinder,
 * which fills the row. Each holder wires a ClickTask onto its image, built with id 1, the adapter
 * and the holder itself.
 */
package app.qip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import app.analytics.MediaViewBinder;
import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import app.ui.tasks.ClickTask;

import report.ReportUtils;

import java.util.ArrayList;

import ui.KotlinIntrinsics;

public final class QipMediaAdapter
        extends BaseListAdapter {

    public QipMediaAdapter(
            Context context,
            MediaPreviewListener mediaPreviewListener,
            ArrayList arrayList) {
        super();
        KotlinIntrinsics.checkNotNullParameter(context,
                                               "ctx");
        this.ctx = context;
        // Binding reads rows from items by position, so row order follows the order of this list.
        setItems(arrayList);
        // Kept in the inherited listener field, alongside the context and items.
        this.listener = mediaPreviewListener;
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int position) {
        MediaViewHolder mediaViewHolder =
                (MediaViewHolder)viewHolder;
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item,
                                                     "adapterItems[position]");
        MediaEntity mediaEntity = (MediaEntity)item;
        Context context = getContext();
        // A media entity with no URL is bound with an empty string rather than null.
        String mediaUrl = mediaEntity.getMediaUrl();
        MediaViewBinder.setMediaView(context,
                                            mediaUrl == null ? "" : mediaUrl,
                                            1,
                                            R.drawable.imv_placeholder_square,
                                            mediaViewHolder.imageView,
                                            mediaViewHolder.playButton,
                                            mediaViewHolder.videoLabel
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            RecyclerView recyclerView,
            int viewType) {
        View view = ReportUtils.inflateItem(recyclerView,
                                            "parent",
                                            R.layout.item_qip_aq_media,
                                            recyclerView,
                                            false
        );
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        // viewType is ignored; every row uses the same layout and holder class.
        return new MediaViewHolder(view);
    }

    /**
     * An inner, non-static class, so its constructor can pass QipMediaAdapter.this to the click
     * task.
     */
    public final class MediaViewHolder
            extends RecyclerView.ViewHolder {

        public static final int viewType = 0;
        public final RectangleImageView imageView;
        public final ImageView playButton;
        public final CustomClickTextView videoLabel;

        public MediaViewHolder(View view) {
            super(view);
            // Each child view is looked up once and checked, then kept in a final field, so
            // binding never searches the row again.
            RectangleImageView rectangleImageView = view.findViewById(
                    ViewIds.item_qip_media_imv);
            KotlinIntrinsics.checkNotNullExpressionValue(
                    rectangleImageView,
                    "itemView.item_qip_media_imv");
            this.imageView = rectangleImageView;
            ImageView imageView = view.findViewById(
                    ViewIds.item_qip_btn_play);
            KotlinIntrinsics.checkNotNullExpressionValue(imageView,
                                                         "itemView.item_qip_btn_play");
            this.playButton = imageView;
            CustomClickTextView customClickTextView = view.findViewById(
                    ViewIds.item_qip_tv_play);
            KotlinIntrinsics.checkNotNullExpressionValue(
                    customClickTextView,
                    "itemView.item_qip_tv_play");
            this.videoLabel = customClickTextView;
            // Only the image gets a click listener here; the play button and label get none from
            // this holder.
            view.findViewById(
                        ViewIds.item_qip_media_imv)
                    .setOnClickListener(new ClickTask(1,
                                                          QipMediaAdapter.this,
                                                          this
                    ));
        }
    }
}
