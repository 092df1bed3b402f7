/*
 * Shows a mixed list of entities in one row layout. A child detail row shows only the child's
 * name. Any other row is treated as a report and shows its notes plus a line with the staff member
 * and time. k inflates the shared layout and j fills a row for a position. Both kinds of row share
 * one holder type, so every bind resets all three visibilities.
 */
package app.attendance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChildDetailEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomTextView;
import report.ReportUtils;
import xm.i_2;

import java.util.Arrays;
import java.util.List;

public final class AltaZaAdapter extends BaseListAdapter {

    /**
     * Holds the three text views of one row, looked up once when the holder is created rather than
     * on every bind.
     */
    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView nameView;
        public final CustomTextView noteView;
        public final CustomTextView staffView;

        public NoteViewHolder(View view) {
            super(view);
            CustomTextView customTextView = (CustomTextView) view.findViewById(ViewIds.item_dialog_child_notes_tv_name);
            i_2.e(customTextView, "view.item_dialog_child_notes_tv_name");
            this.nameView = customTextView;
            CustomTextView customTextView2 = (CustomTextView) view.findViewById(ViewIds.item_dialog_child_notes_tv_note);
            i_2.e(customTextView2, "view.item_dialog_child_notes_tv_note");
            this.noteView = customTextView2;
            CustomTextView customTextView3 = (CustomTextView) view.findViewById(ViewIds.item_dialog_child_notes_tv_staff);
            i_2.e(customTextView3, "view.item_dialog_child_notes_tv_staff");
            this.staffView = customTextView3;
        }
    }

    /**
     * Items must be ChildDetailEntity or ReportEntity; any other BaseEntity type fails the
     * ReportEntity cast in j.
     */
    public AltaZaAdapter(List<? extends BaseEntity> list) {
        setItems(list);
    }

    @Override
    public final void j(RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
        Object item = this.items.get(position);
        i_2.e(item, "adapterItems[position]");
        BaseEntity baseEntity = (BaseEntity) item;
        // All three visibilities are set on each bind because a recycled holder may last have
        // shown the other kind of row.
        boolean isChild = baseEntity instanceof ChildDetailEntity;
        CustomTextView customTextView = noteViewHolder.noteView;
        CustomTextView customTextView2 = noteViewHolder.staffView;
        CustomTextView customTextView3 = noteViewHolder.nameView;
        if (isChild) {
            customTextView.setVisibility(View.GONE);
            customTextView2.setVisibility(View.GONE);
            customTextView3.setVisibility(View.VISIBLE);
            UserEntity child = ((ChildDetailEntity) baseEntity).getChild();
            i_2.c(child);
            customTextView3.setText(child.getName());
        } else {
            ReportEntity reportEntity = (ReportEntity) baseEntity;
            customTextView.setVisibility(View.VISIBLE);
            customTextView2.setVisibility(View.VISIBLE);
            customTextView3.setVisibility(View.GONE);
            Object[] formatArgs = new Object[2];
            formatArgs[0] = reportEntity.getStaff();
            BaseEntity.DateEntity dateAdded = reportEntity.getDateAdded();
            // A missing date passes null, which String.format prints as the text null. Example:
            // staff X added at 09:05 gives "By X at 09:05".
            formatArgs[1] = dateAdded != null ? dateAdded.getDateString("HH:mm") : null;
            String format = String.format("By %s at %s", Arrays.copyOf(formatArgs, 2));
            i_2.e(format, "format(format, *args)");
            customTextView2.setText(format);
            customTextView.setText(reportEntity.getNotes());
        }
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int viewType) {
        // Every view type gets this same layout, since viewType is not read.
        View inflateItem = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_dialog_child_notes, recyclerView, false);
        i_2.e(inflateItem, "view");
        return new NoteViewHolder(inflateItem);
    }
}
