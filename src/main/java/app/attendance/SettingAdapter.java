/*
 * Adapter for a list of settings rows, each with an icon and a name. Each row's container click
 * goes to `OptionClickListener` kind 0, which passes the row's `SettingEntity` to this adapter's
 * listener.
 */
package app.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.ArrayList;

public final class SettingAdapter extends BaseListAdapter
{
    public final class SettingHolder extends RecyclerView.ViewHolder
    {
        public final ImageView icon;
        
        public final CustomClickTextView label;
    
        /**
         * Looks up the icon and label views once per holder and attaches the row click listener
         * built from this adapter and holder.
         */
        public SettingHolder(final View view) {
            super(view);
            final ImageView imageView = (ImageView)view.findViewById(ViewIds.item_listing_imv_1);
            this.icon = imageView;
            this.label = (CustomClickTextView)view.findViewById(ViewIds.item_listing_lb);
            ((LinearLayout)view.findViewById(ViewIds.item_listing_ll)).setOnClickListener(new OptionClickListener(0, SettingAdapter.this, this));
        }
    }
    
    /**
     * The given listener is stored in the base adapter's `listener` field, which
     * `OptionClickListener` calls on every row tap.
     */
    public SettingAdapter(final Context ctx, final SettingItemClickListener listener, final ArrayList list) {
        super();
        this.ctx = ctx;
        this.setItems(list);
        this.listener = listener;
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int n) {
        final SettingHolder holder = (SettingHolder)viewHolder;
        final SettingEntity item = (SettingEntity)this.items.get(n);
        final TextView label = holder.label;
        // The label text is only set when the label view exists. The icon has no such check.
        if (label != null) {
            label.setText(item.getName());
        }
        // The icon is set from the entity's resource id on every bind.
        holder.icon.setImageResource(item.getRes());
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflater = LayoutInflater.from(this.getContext()).inflate(R.layout.item_attendance_listing, viewGroup, false);
        return new SettingHolder(inflater);
    }
}
