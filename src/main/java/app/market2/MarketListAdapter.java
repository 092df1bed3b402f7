/*
 * Binds market listings to item_buy_swap_sell rows. The constructor uses the activity as both the
 * context and the OnItemClickListener, and it reads the stored user id once from AppPrefs. Each
 * bind fills in the title, price, comment count and first image. It shows the edit button only on
 * listings whose userId equals the stored id. Row clicks and edit-button clicks go through
 * ItemClickListener and ButtonClickListener kind 0, which look up the item by adapter position
 * when the click happens.
 */
package app.market2;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import app.base.BaseListAdapter;

import adapter.StringFormatter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import listener.OnItemClickListener;

import prefs.AppPrefs;

import report.ReportUtils;

import app.resources2.ViewIds;

import text.NumberParser;
import text.StringUtils;

import app.config.UiUtils;

public final class MarketListAdapter extends BaseListAdapter {
    /**
     * Read once at construction, so a change to the stored id is not seen until a new adapter is
     * built.
     */
    public final String userId;

    public MarketListAdapter(BaseActivity baseActivity, ArrayList<MarketEntity> arrayList) {
        this.ctx = baseActivity;
        setItems(arrayList);
        // The activity must implement OnItemClickListener, or construction throws
        // ClassCastException.
        this.listener = (OnItemClickListener) baseActivity;
        SharedPreferences preferences = AppPrefs.preferences;
        String str = "";
        String string;
        // When AppPrefs.preferences is null, or the stored value is null, userId falls back to the
        // empty string rather than null.
        if (preferences != null) {
            string = preferences.getString("pref_user_id", "");
        } else {
            string = null;
        }
        userId = string != null ? string : str;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MarketViewHolder(ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_buy_swap_sell, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MarketViewHolder marketViewHolder = (MarketViewHolder) viewHolder;
        MarketEntity marketEntity = (MarketEntity) items.get(i);
        // Holders are recycled, so every visibility is set on every bind. The edit button is set
        // both ways for the same reason.
        marketViewHolder.priceView.setVisibility(View.VISIBLE);
        marketViewHolder.titleView.setVisibility(View.VISIBLE);
        marketViewHolder.imageView.setVisibility(View.VISIBLE);
        String string = userId;
        // A null userId on the listing makes equals return false, so the edit button is hidden.
        if (string.equals(marketEntity.getUserId())) {
            marketViewHolder.editButton.setVisibility(View.VISIBLE);
        } else {
            marketViewHolder.editButton.setVisibility(View.GONE);
        }
        String str = "0";
        marketViewHolder.titleView.setText(marketEntity.getTitle());
        String price;
        // When NumberParser.parse returns null, the raw price text is shown unchanged, for example
        // "Free". Otherwise the price goes through the "$%s" pattern.
        if (NumberParser.parse(marketEntity.getPrice()) == null) {
            price = marketEntity.getPrice();
        } else {
            price = StringFormatter.format(new Object[]{marketEntity.getPrice()}, 1, "$%s", "format(format, *args)");
        }
        String commentCount;
        // A null or empty comment list shows "0"; three comments show "3".
        if (marketEntity.getMessageComments() == null || marketEntity.getMessageComments().isEmpty()) {
            commentCount = str;
        } else {
            commentCount = String.valueOf(marketEntity.getMessageComments().size());
        }
        marketViewHolder.commentView.setText(commentCount);
        marketViewHolder.priceView.setText(price);

        // Next, handle the image URL and loading.
        List<String> mediaUrls = StringUtils.split(marketEntity.getMediaurl(), new String[]{","});
        // Only the first comma-separated entry is loaded: "a.jpg,b.jpg" builds the URL from a.jpg.
        String filePath = UiUtils.buildImageUrl(0, mediaUrls.get(0));

        // Build the image request with a placeholder.
        RequestOptions requestBuilder = new RequestOptions();
        requestBuilder.placeholder(R.drawable.ic_type_image);
        // Glide mixes the signature into its cache key, which ties the cached image to this URL.
        requestBuilder.signature(new ObjectKey(filePath));
        UiUtils.loadWithGlide(getContext(), marketViewHolder.imageView, filePath, requestBuilder, null);
    }

    /**
     * An inner class, so each holder can give its listeners the enclosing adapter.
     */
    public final class MarketViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView commentView;
        public final ImageView editButton;
        public final ScalingImageView imageView;
        public final CustomTextView priceView;
        public final CustomTextView titleView;

        public MarketViewHolder(View view) {
            super(view);
            CustomTextView customTextView = view.findViewById(ViewIds.item_buy_swap_sell_tv_price);
            Intrinsics.checkNotNullExpressionValue(customTextView, "view.item_buy_swap_sell_tv_price");
            priceView = customTextView;
            CustomTextView customTextView2 = view.findViewById(ViewIds.item_buy_swap_sell_tv_title);
            Intrinsics.checkNotNullExpressionValue(customTextView2, "view.item_buy_swap_sell_tv_title");
            titleView = customTextView2;
            ScalingImageView scalingImageView = view.findViewById(ViewIds.item_buy_swap_sell_imv);
            Intrinsics.checkNotNullExpressionValue(scalingImageView, "view.item_buy_swap_sell_imv");
            imageView = scalingImageView;
            ImageView imageView2 = view.findViewById(ViewIds.item_buy_swap_sell_btn_edit);
            Intrinsics.checkNotNullExpressionValue(imageView2, "view.item_buy_swap_sell_btn_edit");
            editButton = imageView2;
            CustomTextView customTextView3 = view.findViewById(ViewIds.item_buy_swap_sell_tv_comment);
            Intrinsics.checkNotNullExpressionValue(customTextView3, "view.item_buy_swap_sell_tv_comment");
            commentView = customTextView3;
            // Listeners are created once per holder and resolve the item at click time, so they
            // stay correct after the holder is rebound.
            view.setOnClickListener(new ItemClickListener(MarketListAdapter.this, this, 0));
            editButton.setOnClickListener(new ButtonClickListener(MarketListAdapter.this, this, 0));
        }
    }
}
