/*
 * Binds a list of report entries into RecyclerView rows, each showing a child's name, an avatar, a
 * switch and an optional trailing icon. onCreateViewHolder inflates the row layout and wraps it in
 * the inner ViewHolder, which looks up the three views once and attaches a row click handler.
 * onBindViewHolder then reads the entry at the given position from the inherited items list and
 * fills those views. The constructor stores the activity, the list and the item click listener in
 * inherited fields, so the list must hold only ReportEntity values or the cast during binding
 * fails.
 */
package report;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.evacuation.ClickHandler;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.ArrayList;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class ReportAdapter extends BaseListAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder below, so the cast to the inner ViewHolder
        // holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        Object obj = this.items.get(position);
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        ReportEntity reportEntity = (ReportEntity) obj;
        viewHolder.nameView.setText(reportEntity.getChild());
        Context context = getContext();
        String childId = reportEntity.getChildId();
        CircularImageView imageView = viewHolder.avatarView;
        // The avatar is loaded by the entry's child id from the "children" group of images.
        UiUtils.loadImage(context, imageView, childId, "children", false);
        boolean checked = reportEntity.isChecked();
        // The switch is set on every bind because rows are recycled; skipping this would leave a
        // reused row showing the previous entry's state.
        viewHolder.sleepSwitch.setChecked(checked);
        // The else branch clears the trailing icon, so a recycled row that last showed a sunscreen
        // entry does not keep the icon for an entry without it.
        if (reportEntity.isSunscreen()) {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_report_cream, 0);
        } else {
            viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // The parent supplies the Context, and its name "parent" is used in the null-check
        // message; attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = ReportUtils.inflateItem(parent, "parent", R.layout.item_report_sunscreen, parent, false);
        KotlinIntrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ViewHolder(inflate);
    }

    public ReportAdapter(BaseActivity context, OnItemClickListener itemClick, ArrayList reports) {
        KotlinIntrinsics.checkNotNullParameter(itemClick, "itemClick");
        this.ctx = context;
        setItems(reports);
        this.listener = itemClick;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView nameView;
        public final CircularImageView avatarView;
        public final SwitchCompat sleepSwitch;

        public ViewHolder(View view) {
            super(view);
            CustomClickTextView tvName = (CustomClickTextView) view.findViewById(ViewIds.item_report_tv_name);
            KotlinIntrinsics.checkNotNullExpressionValue(tvName, "itemView.item_report_tv_name");
            this.nameView = tvName;
            CircularImageView imvAvatar = (CircularImageView) view.findViewById(ViewIds.item_report_imv_avatar);
            KotlinIntrinsics.checkNotNullExpressionValue(imvAvatar, "itemView.item_report_imv_avatar");
            this.avatarView = imvAvatar;
            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.item_report_sleep_sw);
            KotlinIntrinsics.checkNotNullExpressionValue(switchCompat, "itemView.item_report_sleep_sw");
            this.sleepSwitch = switchCompat;
            // Clicks on the whole row go through ClickHandler, which receives both this adapter
            // and this holder.
            view.setOnClickListener(new ClickHandler(4, ReportAdapter.this, this));
        }

        public static final int defaultValue = 0;
    }
}
