/*
 * Displays OutcomeEntity items as Phoenix cup rows, each with a title, a description, an image and
 * a checkbox. The constructor stores the activity as ctx and hands the list to the base adapter's
 * items. onCreateViewHolder inflates item_phoenix_cup and wraps it in a holder that looks up its
 * four views once and makes the whole row clickable through an OnClickHandler with case 0. A click
 * changes the entity's selected flag and triggers a rebind, and onBindViewHolder then redraws the
 * checkbox from that flag, so the entity, not the widget, holds the selection.
 */
package app.altaza;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import app.base.BaseListAdapter;
import report.ReportUtils;
import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

import java.util.List;

public final class PhoenixCupAdapter extends BaseListAdapter {
    public PhoenixCupAdapter(BaseActivity act, List<OutcomeEntity> list) {
        KotlinIntrinsics.checkNotNullParameter(act, "act");
        ctx = act;
        setItems(list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhoenixCupViewHolder phoenixHolder = (PhoenixCupViewHolder) viewHolder;
        Object item = items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[position]");
        OutcomeEntity entity = (OutcomeEntity) item;
        phoenixHolder.titleView.setText(entity.getOutcome());
        phoenixHolder.descView.setText(entity.getDescription());
        phoenixHolder.imageView.setImageResource(entity.getResId());
        // The checkbox is set on every bind because holders are recycled; otherwise a reused row
        // would keep the previous item's tick.
        phoenixHolder.checkBox.setChecked(entity.isSelected());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_phoenix_cup, viewGroup,
                false);
        KotlinIntrinsics.checkNotNullExpressionValue(itemView, "view");
        return new PhoenixCupViewHolder(itemView);
    }

    public final class PhoenixCupViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView titleView;
        public final CustomTextView descView;
        public final ImageView imageView;
        public final CheckBox checkBox;

        public PhoenixCupViewHolder(View view) {
            super(view);
            CustomClickTextView title = view.findViewById(ViewIds.item_phoenix_cup_tv_title);
            KotlinIntrinsics.checkNotNullExpressionValue(title, "view.item_phoenix_cup_tv_title");
            titleView = title;
            CustomTextView desc = view.findViewById(ViewIds.item_phoenix_cup_tv_des);
            KotlinIntrinsics.checkNotNullExpressionValue(desc, "view.item_phoenix_cup_tv_des");
            descView = desc;
            ImageView image = view.findViewById(ViewIds.item_phoenix_cup_imv);
            KotlinIntrinsics.checkNotNullExpressionValue(image, "view.item_phoenix_cup_imv");
            imageView = image;
            CheckBox box = view.findViewById(ViewIds.item_phoenix_cup_cb);
            KotlinIntrinsics.checkNotNullExpressionValue(box, "view.item_phoenix_cup_cb");
            checkBox = box;
            // The listener receives both this adapter and this holder, so it can reach the items
            // and the row's current position.
            view.setOnClickListener(new OnClickHandler(0, PhoenixCupAdapter.this, this));
        }
    }
}
