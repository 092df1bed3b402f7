/*
 * Adapter for the sell-item media strip. Each media entry gets a thumbnail tile with a delete
 * button, and one extra trailing tile holds the add button, so the row count is one more than the
 * media list. With no media, the lone add tile stretches to the full width; otherwise it takes a
 * fixed width computed once from the screen width. Holders attach listeners that receive this
 * adapter to the add and delete buttons, and the host activity must implement OnItemClickListener.
 */
package app.sellitem;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;
import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.boardcard.DeleteClickListener;
import app.listener.ClickActionListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.ScalingImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import report.ReportUtils;

public final class SellMediaAdapter extends BaseListAdapter {
    /**
     * Pixel width of the add tile when media exist; it is fixed at construction and does not
     * follow later changes in screen size.
     */
    public final int itemWidth;

    public SellMediaAdapter(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        this.ctx = baseActivity;
        this.listener = (OnItemClickListener) baseActivity;
        Context context = getContext();
        WindowManager windowManager = ((BaseActivity) context).getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // A tablet layout is detected by inflating layout_tablet and checking whether it contains
        // a view with the id layout_tablet.
        double width;
        // a smaller share of the screen width per tile on tablet layouts
        if (LayoutInflater.from(baseActivity).
                inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null)
        {
            defaultDisplay.getMetrics(metrics);
            width = metrics.widthPixels * 0.3;
        } else {
            defaultDisplay.getMetrics(metrics);
            width = metrics.widthPixels * 0.4;
        }
        // For a screen 1080 px wide this gives 324 on a tablet layout and 432 otherwise; the cast
        // drops any fraction.
        itemWidth = (int) width;
    }

    @Override
    public final int getItemCount() {
        List<MediaEntity> medias = this.filteredList;
        // A null or empty list still yields one row, the add tile.
        if (medias == null || medias.isEmpty()) {
            return 1;
        }
        List<MediaEntity> medias2 = this.filteredList;
        Intrinsics.checkNotNull(medias2);
        return medias2.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        List<MediaEntity> medias = this.filteredList;
        boolean IsEmpty;
        if (medias == null || medias.isEmpty()) {
            IsEmpty = true;
        } else {
            IsEmpty = false;
        }
        ImageView imageView = mediaViewHolder.addButton;
        ScalingImageView scalingImageView = mediaViewHolder.imageView;
        ImageView imageView2 = mediaViewHolder.deleteButton;
        View view = mediaViewHolder.itemView;
        // The add tile is the row at index items.size(): with two media, rows 0 and 1 show
        // thumbnails and row 2 shows the add button.
        if (IsEmpty || i == this.items.size()) {
            imageView2.setVisibility(View.GONE);
            scalingImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // -1 is MATCH_PARENT, so a lone add tile fills the strip; otherwise the tile uses
            // itemWidth.
            layoutParams.width = getItemCount() == 1 ? -1 : itemWidth;
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // -2 is WRAP_CONTENT; the width is reset on every bind because a recycled holder may
            // still carry the add tile's width.
            layoutParams.width = -2;
            view.setLayoutParams(layoutParams);
            imageView.setVisibility(View.GONE);
            scalingImageView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            Object item = this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
            UiUtils.INSTANCE.loadThumbnail(getContext(), mediaViewHolder.imageView, (MediaEntity) item, true, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder k(RecyclerView
                                                        recyclerView, int i) {
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_add_sell_item_media, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflateItem, "view");
        return new MediaViewHolder(inflateItem);
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ImageView addButton;
        public final ImageView deleteButton;
        public final ScalingImageView imageView;

        public MediaViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(ViewIds.item_buy_swap_sell_btn_add);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.item_buy_swap_sell_btn_add");
            this.addButton = (ImageView) findViewById;
            View findViewById2 = view.findViewById(ViewIds.item_buy_swap_sell_imv);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.item_buy_swap_sell_imv");
            this.imageView = (ScalingImageView) findViewById2;
            View findViewById3 = view.findViewById(ViewIds.item_buy_swap_sell_btn_delete);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.item_buy_swap_sell_btn_delete");
            this.deleteButton = (ImageView) findViewById3;
            this.imageView.widthFromHeight = true;
            // The delete listener also receives this holder, while the add listener gets only the
            // adapter.
            this.addButton.setOnClickListener(new ClickActionListener(2, SellMediaAdapter.this));
            this.deleteButton.setOnClickListener(new DeleteClickListener(1, SellMediaAdapter.this, this));
        }
    }
}
