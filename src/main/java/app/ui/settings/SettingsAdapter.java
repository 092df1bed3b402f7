/*
 * Adapter over a two-level list. The groups passed in are flattened into one row list, each group
 * followed by its children. onBindViewHolder tells a header from a document by whether the row is
 * a SettingEntity. All rows share one layout, and each row shows or hides its header or content
 * part. The tick compares the user id stored in AppPrefs with the ids in the document's track.
 * Taps on the content part reach the listener with the row's position in the flat list.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.SettingEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;
import prefs.AppPrefs;
import report.ReportUtils;

/**
 * Document list grouped by folder: each group (a BaseEntity whose group title is the folder and
 * whose children are the documents) shows as a header row followed by its documents. A document
 * the signed-in user has acknowledged (listed in its track) shows a tick. A tap on a document goes
 * to the activity, which must implement OnItemClickListener.
 */
public final class SettingsAdapter extends BaseListAdapter<BaseEntity> {
    /**
     * Kept so that notifyDataChanged can rebuild the rows after the same group list was edited in
     * place.
     */
    public final List<BaseEntity> groups;

    public SettingsAdapter(BaseActivity activity, List<BaseEntity> groups) {
        this.ctx = activity;
        // The cast throws ClassCastException at construction when the activity does not implement
        // OnItemClickListener.
        this.listener = (OnItemClickListener) activity;
        this.groups = groups;
        setItems(flatten(groups));
    }

    /**
     * Example: group A with two documents and group B with one give rows [A, A1, A2, B, B1].
     * Headers take positions too, so a document's position is not its index within its group.
     */
    private static ArrayList<BaseEntity> flatten(List<BaseEntity> groups) {
        ArrayList<BaseEntity> rows = new ArrayList<>();
        if (groups != null) {
            for (BaseEntity group : groups) {
                rows.add(group);
                // addAll throws on a null child list. An empty child list yields a header with no
                // documents under it.
                rows.addAll(group.getChildList());
            }
        }
        return rows;
    }

    /**
     * Rebuilds the rows from the groups and redraws the list.
     */
    public final void notifyDataChanged() {
        // Rows are rebuilt from the same list object, so only changes made to that object appear.
        // A different list needs a new adapter.
        setItems(flatten(groups));
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // One layout serves headers and documents alike, and the view type is not consulted.
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        BaseEntity row = items.get(position);
        // Any row that is not a SettingEntity, including the group objects themselves, is drawn as
        // a header.
        if (!(row instanceof SettingEntity)) {
            viewHolder.headerView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setText(row.getGroupTitle());
            // Hiding the content part also hides the view that carries the click listener, so taps
            // on headers do nothing.
            viewHolder.contentView.setVisibility(View.GONE);
            return;
        }
        SettingEntity document = (SettingEntity) row;
        viewHolder.headerView.setVisibility(View.GONE);
        viewHolder.contentView.setVisibility(View.VISIBLE);
        viewHolder.titleView.setText(document.getTitle());
        String summary = document.getSummary();
        viewHolder.descriptionView.setText(summary);
        // A null or empty summary hides the description line instead of leaving a blank gap.
        viewHolder.descriptionView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.checkView.setVisibility(isAcknowledged(document) ? View.VISIBLE : View.GONE);
    }

    private static boolean isAcknowledged(SettingEntity document) {
        ArrayList<UserEntity> track = document.getTrack();
        if (track == null || track.isEmpty()) {
            return false;
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // When the preferences are missing or no id is stored, no document counts as acknowledged.
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userId == null || userId.length() == 0) {
            return false;
        }
        for (UserEntity user : track) {
            // A match on either the user's id or their staff id counts as acknowledged.
            if (userId.equals(user.getId()) || userId.equals(user.getStaffId())) {
                return true;
            }
        }
        return false;
    }

    public final class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CustomTextView headerView;
        public final View contentView;
        public final CustomTextView titleView;
        public final CustomTextView descriptionView;
        public final View checkView;

        public DocumentViewHolder(View view) {
            super(view);
            headerView = view.findViewById(ViewIds.item_document_tv_header);
            contentView = view.findViewById(ViewIds.item_document_cl_content);
            titleView = view.findViewById(ViewIds.item_document_tv_doc);
            descriptionView = view.findViewById(ViewIds.item_document_tv_des);
            checkView = view.findViewById(ViewIds.item_document_imv_check);
            contentView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition returns -1 while the row is being removed or the list is being
            // rebuilt, so such clicks are dropped.
            int position = getAdapterPosition();
            if (position < 0 || listener == null) {
                return;
            }
            BaseEntity row = items.get(position);
            // Only document rows reach the listener, with their position in the flattened list.
            if (row instanceof SettingEntity) {
                listener.onItemClick(position, view, row);
            }
        }
    }
}
