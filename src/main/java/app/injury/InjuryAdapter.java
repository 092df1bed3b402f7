/*
 * Binds incident report entities to rows of a RecyclerView, showing each report's date, location
 * and whether a parent has signed it. Each bind attaches a new InjuryClickListener that carries
 * the entity and its position, so a tap reaches the adapter's OnItemClickListener with that
 * report. The context stored at construction is replaced by the parent's context whenever a row is
 * created, and the colours are resolved through getContext().
 */
package app.injury;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

import app.base.BaseListAdapter;

import app.resources2.ViewIds;

import androidx.core.content.ContextCompat;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class InjuryAdapter extends BaseListAdapter {

    /**
     * The list is stored via setItems, and its elements must be InjuryEntity, since binding casts
     * each item to that type.
     */
    public InjuryAdapter(Context context, OnItemClickListener onItemClickListener, List<?> list) {
        KotlinIntrinsics.checkNotNullParameter(context, "ctx");
        this.ctx = context;
        setItems(list);
        this.listener = onItemClickListener;
    }

    @Override
    public final void j(RecyclerView.ViewHolder holder, int position) {
        InjuryViewHolder injuryViewHolder = (InjuryViewHolder) holder;
        // The position indexes the stored items directly, so it must lie within the list handed to
        // setItems.
        Object item = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        InjuryEntity injuryEntity = (InjuryEntity) item;

        String incidentDate = injuryEntity.getIncidentDate();
        injuryViewHolder.dateText.setText(incidentDate);
        injuryViewHolder.locationText.setText(injuryEntity.getLocation());

        // A report counts as signed only when its parent signature is non-null and non-empty; for
        // example, an empty string shows the red not-signed text.
        boolean notSigned = true;
        String parentSignature = injuryEntity.getParentSignature();
        if (parentSignature != null) {
            if (parentSignature.length() != 0) {
                notSigned = false;
            }
        }
        TextView textView = injuryViewHolder.signatureText;
        if (notSigned) {
            textView.setText(R.string.not_signed);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            textView.setText(R.string.signed);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorSigned));
        }

        // A fresh listener is created on every bind, so the captured entity and position match the
        // row's current content after recycling.
        injuryViewHolder.layout.setOnClickListener(new InjuryClickListener(this, injuryEntity, position));
    }

    @Override
    public final RecyclerView.ViewHolder k(RecyclerView recyclerView, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        KotlinIntrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The parent's context replaces the stored one before inflating, so inflation and later
        // colour lookups use it.
        this.ctx = context;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_parent_incident_reports, recyclerView, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "from(mCtx).inflate(R.lay\u2026t_reports, parent, false)");
        return new InjuryViewHolder(inflate);
    }

    /**
     * Looks up the row's container and three text views once, so binding does not search the view
     * tree again.
     */
    public final class InjuryViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;
        public final CustomTextView dateText;
        public final CustomTextView locationText;
        public final CustomTextView signatureText;

        public InjuryViewHolder(View view) {
            super(view);
            RelativeLayout item_parent_incident_reports_item = (RelativeLayout) view.findViewById(ViewIds.item_parent_incident_reports_item);
            KotlinIntrinsics.checkNotNullExpressionValue(item_parent_incident_reports_item, "view.item_parent_incident_reports_item");
            this.layout = item_parent_incident_reports_item;
            CustomTextView item_parent_incident_reports_date = (CustomTextView) view.findViewById(ViewIds.item_parent_incident_reports_date);
            KotlinIntrinsics.checkNotNullExpressionValue(item_parent_incident_reports_date, "view.item_parent_incident_reports_date");
            this.dateText = item_parent_incident_reports_date;
            CustomTextView item_parent_incident_reports_location = (CustomTextView) view.findViewById(ViewIds.item_parent_incident_reports_location);
            KotlinIntrinsics.checkNotNullExpressionValue(item_parent_incident_reports_location, "view.item_parent_incident_reports_location");
            this.locationText = item_parent_incident_reports_location;
            CustomTextView item_parent_incident_reports_signature = (CustomTextView) view.findViewById(ViewIds.item_parent_incident_reports_signature);
            KotlinIntrinsics.checkNotNullExpressionValue(item_parent_incident_reports_signature, "view.item_parent_incident_reports_signature");
            this.signatureText = item_parent_incident_reports_signature;
        }
    }
}
