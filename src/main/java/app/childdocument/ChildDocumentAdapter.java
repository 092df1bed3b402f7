/*
 * Displays a list of InfoEntity documents in a RecyclerView, one row each with a type icon and a
 * title, and forwards row taps to the hosting context. onCreateViewHolder inflates
 * item_child_document. The holder finds its views and attaches a ChildDocumentClickListener in
 * mode 0. onBindViewHolder then fills the row from the item at that position.
 */
package app.childdocument;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InfoEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import report.ReportUtils;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

import java.util.List;

public final class ChildDocumentAdapter extends BaseListAdapter {
    public final class ChildDocumentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView typeIcon;
        public final CustomClickTextView titleView;

        public ChildDocumentViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and kept in fields, so rebinding a recycled row
            // does no further searches.
            ImageView view1 = view.findViewById(ViewIds.item_child_document_type);
            KotlinIntrinsics.checkNotNullExpressionValue(view1, "itemView.item_child_document_type");
            this.typeIcon = view1;
            CustomClickTextView view2 = view.findViewById(ViewIds.item_child_document_title);
            KotlinIntrinsics.checkNotNullExpressionValue(view2, "itemView.item_child_document_title");
            this.titleView = view2;
            ((LinearLayout) view.findViewById(ViewIds.item_child_document)).setOnClickListener(new ChildDocumentClickListener(ChildDocumentAdapter.this, this, 0));
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildDocumentViewHolder childDocumentViewHolder = (ChildDocumentViewHolder) holder;
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        InfoEntity entity = (InfoEntity) item;
        String mediaUrl = entity.getMediaUrl();
        KotlinIntrinsics.checkNotNull(mediaUrl);
        int iconRes;
        // Only a URL ending exactly in lowercase .pdf gets the PDF icon; anything else, for
        // example photo.jpg or REPORT.PDF, gets the image icon.
        if (mediaUrl.endsWith(".pdf")) {
            iconRes = R.drawable.ic_action_pdf;
        } else {
            iconRes = R.drawable.ic_type_image;
        }

        childDocumentViewHolder.typeIcon.setImageResource(iconRes);
        childDocumentViewHolder.titleView.setText(entity.getTitle());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = ReportUtils.inflateItem(
                parent,
                "parent",
                R.layout.item_child_document,
                parent,
                false);
        KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
        return new ChildDocumentViewHolder(view);
    }

    public ChildDocumentAdapter(Context ctx, List<InfoEntity> list) {
        KotlinIntrinsics.checkNotNullParameter(ctx, "ctx");
        this.ctx = ctx;
        this.setItems(list);
        // The context is cast to OnItemClickListener, so building this adapter with a context that
        // does not implement it throws ClassCastException.
        listener = (OnItemClickListener) ctx;
    }
}
