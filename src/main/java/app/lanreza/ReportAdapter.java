/*
 * Shows a flat list of ReportEntity rows. Header rows name a child and show an avatar, and the
 * rows after a header list that child's bottles with staff, amount, time and an optional note.
 * getItemViewType maps isHeader to view type 1 or 0, onCreateViewHolder inflates the matching
 * layout, and one ReportViewHolder type serves both layouts. The context passed in also serves as
 * the item-click listener, and the delete button routes clicks through ItemClickListener with
 * branch 0.
 */
package app.lanreza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import app.config.UiUtils;

import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class ReportAdapter extends BaseListAdapter {
    public final LayoutInflater inflater;
    /**
     * Pixel offset read once from child_detail_spacing; it is the top padding of the bottle-row
     * texts, and also their bottom padding when a row has no note.
     */
    public final int childSpacing;

    public ReportAdapter(Context context, ArrayList items) {
        KotlinIntrinsics.checkNotNullParameter(context, "ctx");

        this.ctx = context;
        this.setItems(items);
        this.inflater = LayoutInflater.from(context);
        // The context must implement OnItemClickListener or this cast throws; delete clicks rely
        // on this listener.
        this.listener = (OnItemClickListener) context;
        this.childSpacing = this.getContext().getResources().getDimensionPixelOffset(R.dimen.child_detail_spacing);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        ReportEntity entity = (ReportEntity) item;
        boolean header = entity.isHeader();
        // Type 1 marks a header and type 0 a bottle row; onCreateViewHolder picks its layout from
        // these two values.
        return header ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder viewHolder = (ReportViewHolder) holder;
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        ReportEntity entity = (ReportEntity) item;

        if (entity.isHeader()) {
            TextView nameTextView = viewHolder.nameText;
            KotlinIntrinsics.checkNotNull(nameTextView);
            nameTextView.setText(entity.getChild());

            Context context = this.getContext();
            CircularImageView avatarImageView = viewHolder.avatarImage;
            KotlinIntrinsics.checkNotNull(avatarImageView);
            UiUtils.loadImage(context, avatarImageView, entity.getChildId(), "children", false);
        } else {
            TextView staffTextView = viewHolder.staffText;
            KotlinIntrinsics.checkNotNull(staffTextView);
            staffTextView.setText(entity.getStaff());

            TextView actionTextView = viewHolder.actionText;
            Locale locale = Locale.US;
            String amountFormat = "%d mls";
            Object[] amountArgs = new Object[]{entity.getAmount()};
            // Locale.US keeps the digits in ASCII on every device; an amount of 120 shows as "120
            // mls".
            actionTextView.setText(String.format(locale, amountFormat, Arrays.copyOf(amountArgs, 1)));

            TextView timeTextView = viewHolder.timeText;
            BaseEntity.DateEntity bottleTime = entity.getBottleTimeDate();
            // A missing bottle time passes null to setText, which leaves the time text empty.
            timeTextView.setText(bottleTime != null ? bottleTime.getDateString("hh:mm a") : null);

            String note = entity.getNote();
            boolean noteEmpty = note == null || note.length() == 0;
            CustomTextView noteTextView = viewHolder.noteText;
            KotlinIntrinsics.checkNotNull(noteTextView);
            // Rows are recycled, so every bind either hides or shows the note view rather than
            // only acting when a note exists.
            if (noteEmpty) {
                noteTextView.setVisibility(View.GONE);
            } else {
                noteTextView.setText(entity.getNote());
                noteTextView.setVisibility(View.VISIBLE);
            }

            String noteValue = entity.getNote();
            boolean noNote = noteValue == null || noteValue.length() == 0;
            // Rows without a note get the bottom spacing themselves
            int padding = noNote ? this.childSpacing : 0;
            // With a spacing of 16 px, a row without a note gets 16 px above and below each text;
            // a row with a note gets 16 px above and 0 below, so the note sits directly under the
            // texts.
            timeTextView.setPadding(0, this.childSpacing, 0, padding);
            actionTextView.setPadding(0, this.childSpacing, 0, padding);
            staffTextView.setPadding(0, this.childSpacing, 0, padding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(parent, "parent");

        int layoutRes;
        if (viewType == 1) {
            // Headers reuse the sytalio header layout, which is why the holder looks up sytalio view
            // ids.
            layoutRes = R.layout.item_sytalio_header;
        } else {
            layoutRes = R.layout.item_bottles_detail;
        }

        View itemView = this.inflater.inflate(layoutRes, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(itemView, "{\n\n            mInflater\u2026 parent, false)\n        }");
        return new ReportViewHolder(itemView);
    }

    /**
     * Every field is null when the inflated layout lacks that id, which is why the delete button
     * is checked before use.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public final CircularImageView avatarImage;
        public final CustomClickTextView nameText;
        public final CustomTextView actionText;
        public final CustomTextView staffText;
        public final CustomTextView timeText;
        public final CustomTextView noteText;

        public ReportViewHolder(View itemView) {
            super(itemView);
            this.avatarImage = (CircularImageView) itemView.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameText = (CustomClickTextView) itemView.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.actionText = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_action);
            this.staffText = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_staff);
            this.timeText = (CustomTextView) itemView.findViewById(ViewIds.item_child_detail_time);
            this.noteText = (CustomTextView) itemView.findViewById(ViewIds.child_detail_tv_bottle_note);
            CustomClickTextView deleteButton = (CustomClickTextView) itemView.findViewById(ViewIds.item_bottle_detail_btn_delete);
            if (deleteButton != null) {
                // Passes 0 so that ItemClickListener takes its ReportAdapter branch; the holder is
                // captured so the item's position is read at click time.
                deleteButton.setOnClickListener(new ItemClickListener(ReportAdapter.this, this, 0));
            }
        }
    }
}
