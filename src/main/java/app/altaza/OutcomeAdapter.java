/*
 * Shows OutcomeEntity rows as a thumbnail image with a checkbox, using the item_kbc layout for
 * every row. Binding only copies each entity's image resource and selection state into its holder.
 * A tap on the row goes to CentreClickListener with code 1, which receives the adapter and the
 * holder so it can act on the tapped row.
 */
package app.altaza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.OutcomeEntity;
import app.base.BaseListAdapter;
import centre.checkin.CentreClickListener;
import report.ReportUtils;
import app.resources2.ViewIds;

import java.util.List;

public final class OutcomeAdapter extends BaseListAdapter {

    public final class OutcomeViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView imageView;
        public static final int VIEW_TYPE = 0;

        /**
         * Views are looked up once per holder. The click listener is attached here, so every
         * holder this adapter creates responds to taps.
         */
        public OutcomeViewHolder(View itemView) {
            super(itemView);
            CheckBox checkBox = (CheckBox) itemView.findViewById(ViewIds.item_kbc_cb);
            this.checkBox = checkBox;
            ImageView imageView = (ImageView) itemView.findViewById(ViewIds.item_kbc_imv_thumb);
            this.imageView = imageView;
            ((RelativeLayout) itemView.findViewById(ViewIds.item_kbc_rl)).setOnClickListener(new CentreClickListener(1, OutcomeAdapter.this, this));
        }
    }

    public OutcomeAdapter(List<OutcomeEntity> items) {
        super.setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_kbc, parent, false);
        return new OutcomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutcomeViewHolder outcomeViewHolder = (OutcomeViewHolder) holder;
        Object obj = this.items.get(position);
        OutcomeEntity outcomeEntity = (OutcomeEntity) obj;
        // The image is set on every bind, so a reused holder never keeps the previous row's
        // thumbnail.
        outcomeViewHolder.imageView.setImageResource(outcomeEntity.getResId());
        outcomeViewHolder.checkBox.setChecked(outcomeEntity.isSelected());
    }
}
