/*
 * Shows report entries in a RecyclerView as three row kinds: room rows with a room name, header
 * rows with a child's name and avatar, and detail rows with staff, temperature and time. f picks
 * the view type from the entity flags, k inflates the matching layout, and j binds by testing the
 * same flags again, so all three must classify an entry the same way. Items live in the base
 * adapter's list. The context doubles as the item click listener. One holder class serves every
 * layout, so binding guards views that a layout may lack.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.boardcard.DeleteClickListener;
import app.config.UiUtils;
import app.resources2.ViewIds;
import app.ui.handlers.TextStatusHelper;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class ReportDetailAdapter extends BaseListAdapter {
    /**
     * Created once from the constructor context and reused by k for every row.
     */
    public final LayoutInflater inflater;

    /**
     * Looks up all possible child views once. Because this class serves three layouts,
     * findViewById leaves a field null when a layout has no such view, which is why j checks or
     * asserts the fields it uses.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_UNSET = 0;
        public final CircularImageView avatarView;
        public final CustomClickTextView nameView;
        public final CustomTextView actionView;
        public final CustomTextView timeView;
        public final CustomTextView staffView;
        public final CustomTextView headerView;

        public ReportViewHolder(View view) {
            super(view);
            this.avatarView = (CircularImageView) view.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameView = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.actionView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_action);
            this.timeView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_time);
            this.staffView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_staff);
            this.headerView = (CustomTextView) view.findViewById(ViewIds.item_sytalio_tv_header);
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_sunscreen_btn_delete);
            // The delete control exists only in some layouts; when it is present, its clicks go to
            // a DeleteClickListener built with this adapter and holder.
            if (customClickTextView != null) {
                customClickTextView.setOnClickListener(new DeleteClickListener(4, ReportDetailAdapter.this, this));
            }
        }
    }

    public ReportDetailAdapter(Context context, ArrayList arrayList) {
        KotlinIntrinsics.checkParameterNotNull(context, "ctx");
        this.ctx = context;
        super.setItems(arrayList);
        LayoutInflater from = LayoutInflater.from(context);
        KotlinIntrinsics.checkValueNotNull(from, "from(ctx)");
        this.inflater = from;
        // The cast means the context must implement OnItemClickListener, or construction throws
        // ClassCastException.
        this.listener = (OnItemClickListener) context;
    }

    @Override // app.base.BaseListAdapter
    public final int f(int i) {
        Object obj = ((BaseListAdapter) this).items.get(i);
        KotlinIntrinsics.checkValueNotNull(obj, "adapterItems[position]");
        ReportEntity reportEntity = (ReportEntity) obj;
        // The room flag wins over the header flag: an entity with both set gets type 2. Otherwise
        // a header is 1 and anything else 0.
        return reportEntity.isRoomObject() ? 2 : reportEntity.isHeader() ? 1 : 0;
    }

    @Override // app.base.BaseListAdapter
    public final void j(RecyclerView.ViewHolder viewHolder, int i) {
        ReportViewHolder reportViewHolder = (ReportViewHolder) viewHolder;
        Object obj = ((BaseListAdapter) this).items.get(i);
        KotlinIntrinsics.checkValueNotNull(obj, "adapterItems[position]");
        ReportEntity reportEntity = (ReportEntity) obj;
        // The branches follow f's order: room objects bind only the room name, headers the child
        // name and avatar, and all other entries the detail fields.
        if (!reportEntity.isRoomObject()) {
            if (!reportEntity.isHeader()) {
                CustomTextView customTextView = reportViewHolder.staffView;
                if (customTextView != null) {
                    customTextView.setText(reportEntity.getStaff());
                }
                CustomTextView customTextView2 = reportViewHolder.actionView;
                if (customTextView2 != null) {
                    // Shows the raw temperature text, then a degree sign, then the localized unit
                    // string, e.g. "36.6" with unit "C" becomes "36.6°C".
                    TextStatusHelper.formatAndSetText(new Object[]{reportEntity.getTemperature(), getContext().getString(R.string.temperature_c)}, 2, "%s\u00B0%s", "format(format, *args)", customTextView2);
                }
                String temperature = reportEntity.getTemperature();
                KotlinIntrinsics.checkParameterNotNull(temperature, "<this>");
                Double d;
                try {
                    if (kotlin.text.StringsKt.toDoubleOrNull(temperature) != null) {
                        d = Double.parseDouble(temperature);
                    } else {
                        d = null;
                    }
                } catch (NumberFormatException unused) {
                    d = null;
                }
                // Temperatures outside 36.0-37.5 or unparsable ones are shown in bold.
                boolean z = d == null || d.doubleValue() < 36.0d || d.doubleValue() > 37.5d;
                if (customTextView2 != null) {
                    // Typeface style 1 is bold and 0 is normal. For example, "38.1" gives 1,
                    // "36.8" gives 0, and "abc" gives 1 because it does not parse.
                    customTextView2.setTypeface(customTextView2.getTypeface(), z ? 1 : 0);
                }
                CustomTextView customTextView3 = reportViewHolder.timeView;
                // A layout without a time view stops binding here.
                if (customTextView3 == null) {
                    return;
                }
                BaseEntity.DateEntity temperatureTime = reportEntity.getTemperatureTime();
                // When no temperature time is set, the text is set to null and the field is
                // cleared.
                customTextView3.setText(temperatureTime != null ? temperatureTime.getDateString("hh:mm a") : null);
                return;
            }
            CustomClickTextView customClickTextView = reportViewHolder.nameView;
            // Header and room rows need these views; checkNotNull fails fast if the inflated
            // layout lacks them.
            KotlinIntrinsics.checkNotNull(customClickTextView);
            customClickTextView.setText(reportEntity.getChild());
            Context context = getContext();
            CircularImageView avatarView = reportViewHolder.avatarView;
            KotlinIntrinsics.checkNotNull(avatarView);
            UiUtils.loadImage(context, avatarView, reportEntity.getChildId(), "children", false);
            return;
        }
        CustomTextView customTextView4 = reportViewHolder.headerView;
        KotlinIntrinsics.checkNotNull(customTextView4);
        customTextView4.setText(reportEntity.getRoomName());
    }

    @Override // app.base.BaseListAdapter
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int i) {
        View view;
        KotlinIntrinsics.checkParameterNotNull(recyclerView, "parent");
        LayoutInflater layoutInflater = this.inflater;
        // This mapping must agree with f: 1 uses the header layout, 2 the room layout, and any
        // other type, 0 included, the detail layout.
        if (i == 1) {
            View inflate = layoutInflater.inflate(R.layout.item_sytalio_header, recyclerView, false);
            KotlinIntrinsics.checkValueNotNull(inflate, "mInflater.inflate(R.layo\u2026py_header, parent, false)");
            view = inflate;
        } else if (i != 2) {
            View inflate2 = layoutInflater.inflate(R.layout.item_sunscreen_detail_applied, recyclerView, false);
            KotlinIntrinsics.checkValueNotNull(inflate2, "mInflater.inflate(R.layo\u2026l_applied, parent, false)");
            view = inflate2;
        } else {
            View inflate3 = layoutInflater.inflate(R.layout.item_sytalio_room, recyclerView, false);
            KotlinIntrinsics.checkValueNotNull(inflate3, "mInflater.inflate(R.layo\u2026appy_room, parent, false)");
            view = inflate3;
        }
        return new ReportViewHolder(view);
    }
}
