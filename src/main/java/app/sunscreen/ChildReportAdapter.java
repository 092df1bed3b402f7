/*
 * Shows one row per child report, with the child's name, an avatar and a nested swipe list of that
 * child's applied times. onCreateViewHolder inflates the row, and its holder looks up the views
 * and gives the nested list a layout manager once. onBindViewHolder then fills the name and avatar
 * and attaches a fresh AppliedTimeAdapter built from the report, so the nested rows always come
 * from that report's appliedTimes list.
 */
package app.sunscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.List;

public final class ChildReportAdapter extends BaseListAdapter {

    public ChildReportAdapter(Context ctx, List<ReportEntity> items) {
        this.ctx = ctx;
        setItems(items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildViewHolder childHolder = (ChildViewHolder) holder;
        Object item = items.get(position);
        ReportEntity reportEntity = (ReportEntity) item;
        childHolder.nameText.setText(reportEntity.getChild());

        UiUtils.loadImage(getContext(), childHolder.avatarImage, reportEntity.getChildId(), "children", false);

        // A new nested adapter is made on every bind because holders are reused across reports. It
        // gets getContext() as its context, which must implement OnItemClickListener.
        AppliedTimeAdapter appliedTimeAdapter = new AppliedTimeAdapter(getContext(), reportEntity);
        childHolder.appliedList.setAdapter(appliedTimeAdapter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sunscreen_detail, parent, false);
        return new ChildViewHolder(view);
    }

    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public final CircularImageView avatarImage;
        public final SwipeListView appliedList;
        public final CustomClickTextView nameText;

        public ChildViewHolder(View view) {
            super(view);
            CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.item_sunscreen_detail_imv_avatar);
            this.avatarImage = circularImageView;
            CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_sunscreen_detail_tv_name);
            this.nameText = customClickTextView;
            SwipeListView swipeListView = (SwipeListView) view.findViewById(ViewIds.item_sunscreen_detail_recycler_view);
            this.appliedList = swipeListView;
            swipeListView.setSwipeMode(1);

            ChildReportAdapter.this.getContext();
            // The layout manager is set once per holder here rather than on each bind.
            // setHasFixedSize(false) lets the nested list's size follow its number of applied
            // entries.
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
            swipeListView.setHasFixedSize(false);
            swipeListView.setLayoutManager(linearLayoutManagerWrapper);
        }
    }
}
