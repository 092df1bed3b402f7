/*
 * RecyclerView adapter that renders library entries as rows showing a title, a description, an
 * ISBN, a thumbnail and a borrowed badge. k inflates item_library and wraps it in a
 * LibraryViewHolder, which caches its child views and attaches a click listener bound to this
 * adapter and that holder. onBindViewHolder then fills those views from the LibraryEntity at the
 * row's position in items. The hosting activity serves as both the context and the item-click
 * listener.
 */
package app.listing;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;
import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.report.upload.MultiClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.LibraryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.ScalingImageView;

import kotlin.jvm.internal.Intrinsics;

import report.ReportUtils;

public final class LibraryAdapter extends BaseListAdapter {
    public final class LibraryViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        /**
         * The status and thumbnail views are looked up in field initializers, which run after
         * super(view) has set itemView, and they skip the null checks the other three views get in
         * the constructor.
         */
        public final CustomTextView statusView = ((CustomTextView) this.itemView.findViewById(ViewIds.item_library_tv_status));
        public final ScalingImageView thumbView = ((ScalingImageView) this.itemView.findViewById(ViewIds.item_library_imv_thumb));
        public final CustomTextView titleView;
        public final CustomTextView descriptionView;
        public final CustomTextView isbnView;


        public LibraryViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(ViewIds.item_library_tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.item_library_tv_title");
            this.titleView = (CustomTextView) findViewById;
            View findViewById2 = view.findViewById(ViewIds.item_library_tv_des);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.item_library_tv_des");
            this.descriptionView = (CustomTextView) findViewById2;
            View findViewById3 = view.findViewById(ViewIds.item_library_tv_isbn);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.item_library_tv_isbn");
            this.isbnView = (CustomTextView) findViewById3;

            // Each holder gets its own listener, built with mode 1, the adapter and this holder.
            this.itemView.setOnClickListener(new MultiClickListener(1, LibraryAdapter.this, this));
        }

    }

    public LibraryAdapter(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "act");
        this.ctx = baseActivity;
        // The cast throws ClassCastException at construction if the activity does not implement
        // OnItemClickListener.
        this.listener = (OnItemClickListener) baseActivity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LibraryViewHolder libraryViewHolder = (LibraryViewHolder) viewHolder;
        // items must hold LibraryEntity objects, and the row position indexes items directly.
        Object item = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        LibraryEntity libraryEntity = (LibraryEntity) item;
        // A null ISBN is concatenated as the text "null", which gives "ISBN:null".
        String str = "ISBN:" + libraryEntity.getIsbnNumber();
        libraryViewHolder.titleView.setText(libraryEntity.getTitle());
        libraryViewHolder.descriptionView.setText(libraryEntity.getDescription());
        libraryViewHolder.isbnView.setText(str);
        Context context = getContext();
        String buildImageUrl = UiUtils.buildImageUrl(0, libraryEntity.getPicture());
        com.bumptech.glide.request.RequestOptions imageRequestBuilder = new com.bumptech.glide.request.RequestOptions();
        imageRequestBuilder.placeholder(R.drawable.imv_placeholder_square);
        // Using the URL as the cache signature makes Glide treat each distinct URL as a separate
        // cached image.
        imageRequestBuilder.signature(new com.bumptech.glide.signature.ObjectKey(buildImageUrl));
        UiUtils.loadWithGlide(context, libraryViewHolder.thumbView, buildImageUrl, imageRequestBuilder, null);
        // The badge shows only when the status is exactly "borrowed"; a null, empty or different
        // status hides it with GONE, so the row gives up that space.
        libraryViewHolder.statusView.setVisibility(libraryEntity.getStatus()
                != null && libraryEntity.getStatus().length() != 0 && Intrinsics.areEqual(libraryEntity.getStatus(), "borrowed") ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder k(RecyclerView recyclerView, int i) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_library, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflateItem, "view");
        return new LibraryViewHolder(inflateItem);
    }
}
