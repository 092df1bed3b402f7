/*
 * Binds injury entities to incident list rows. Each row shows the child, signed or unsigned
 * status, staff name and date added, plus a viewer count and the last viewer when the viewed list
 * is not empty. The front layout is marked selected for signed incidents, and for unsigned ones
 * when the current user is not an admin and the incident's staff id differs from the stored user
 * id; both values are read from AppPrefs. Each holder wires the edit button to
 * InjuryItemClickListener with viewType 0 and the front area to ChildDocumentClickListener with
 * viewType 1.
 */
package app.incident;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import adapter.StringFormatter;

import app.base.BaseListAdapter;
import app.childdocument.ChildDocumentClickListener;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;

import prefs.AppPrefs;

public final class InjuryListAdapter extends BaseListAdapter {

    public InjuryListAdapter(Context context, List<InjuryEntity> list) {
        InjuryListAdapter ctx = this;

        ctx.ctx = context;
        ctx.setItems(list);
        // A non-null context that does not implement OnItemClickListener makes this cast throw
        // ClassCastException.
        ctx.listener = (OnItemClickListener) context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserEntity lastViewer;
        InjuryViewHolder holder2 = (InjuryViewHolder) holder;

        Object obj = items.get(i);
        InjuryEntity injuryEntity = (InjuryEntity) obj;
        holder2.nameText.setText(injuryEntity.getChild());
        CustomTextView statusText = holder2.statusText;
        Context context = getContext();

        String unsigned = "";
        // A null signature shows the unsigned string and any non-null one, even empty, shows
        // signed, whereas the selection rule below also treats an empty signature as unsigned.
        if (injuryEntity.getParentSignature() == null) {
            unsigned = context.getString(R.string.unsigned);
        } else {
            unsigned = context.getString(R.string.signed);
        }

        statusText.setText(unsigned);
        holder2.staffText.setText(injuryEntity.getStaffName());
        CharSequence dateString;
        // When the date added is null, the time text is not touched.
        if (injuryEntity.getDateAdded() != null) {
            dateString = injuryEntity.getDateAdded().getDateString("dd MMM, yyyy");
            holder2.timeText.setText(dateString);
        }
        // A null or empty viewed list hides the viewed section; otherwise the section is shown
        // with the list size as the count, e.g. three viewers give "3".
        boolean isEmpty = injuryEntity.getViewed() != null ? injuryEntity.getViewed().isEmpty() : true;
        View viewedLayout = holder2.viewedLayout;
        if (isEmpty) {
            viewedLayout.setVisibility(View.GONE);
        } else {
            viewedLayout.setVisibility(View.VISIBLE);
            dateString = String.valueOf(injuryEntity.getViewed().size());
            holder2.viewedText.setText(dateString);
            // The last entry of the viewed list is taken as the latest viewer. Its user string is
            // followed directly by its datetime, formatted with a pattern that starts with a
            // space, and that space separates the two.
            lastViewer = (UserEntity) injuryEntity.getViewed().get(injuryEntity.getViewed().size() - 1);
            unsigned = getContext().getString(R.string.last_view_holder);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(lastViewer.getUser());
            stringBuilder.append(lastViewer.getDatetime().getDateString(" dd MMM, yyy hh:mm a"));
            // The joined text is passed as the only argument with the last_view_holder string
            // resource.
            dateString = StringFormatter.format(new Object[]{stringBuilder.toString()}, 1, unsigned, "format(format, *args)");
            holder2.lastViewText.setText(dateString);
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // Null preferences and a missing key both end as an empty staff type, which never equals
        // "admin".
        String staffType = preferences != null ? preferences.getString("pref_staff_type", "") : null;
        if (staffType == null) {
            staffType = "";
        }
        String id = injuryEntity.getStaffId();
        // selected stays false only for an unsigned incident viewed by an admin or by the user
        // whose id equals the staff id. For example, unsigned with staff type "staff", user id "7"
        // and staff id "9" gives true.
        boolean selected = false;
        String parentSignature = injuryEntity.getParentSignature();
        if (parentSignature == null || parentSignature.length() == 0) {
            // Unsigned incidents are only editable by admins or the staff member who created them
            if (!"admin".equals(staffType)) {
                SharedPreferences userPreferences = AppPrefs.preferences;
                String userId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
                // A null staff id never equals the user id string, so such an incident is treated
                // as another user's.
                if (!(userId != null ? userId : "").equals(id)) {
                    selected = true;
                }
            }
        } else {
            selected = true;
        }
        RelativeLayout frontLayout = holder2.frontLayout;
        frontLayout.setSelected(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        Context context = recyclerView.getContext();
        // Replaces the ctx set in the constructor with the RecyclerView's context each time a
        // holder is created.
        ctx = context;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_incident_list, recyclerView, false);
        return new InjuryViewHolder(inflate);
    }

    /**
     * Looks up the row's views once per holder and attaches both click handlers, so binding only
     * sets text, visibility and selection.
     */
    public final class InjuryViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_DEFAULT = 0;
        public final CustomClickTextView nameText;
        public final CustomTextView statusText;
        public final CustomClickTextView staffText;
        public final CustomClickTextView timeText;
        public final CustomTextView viewedText;
        public final LinearLayout viewedLayout;
        public final CustomTextView lastViewText;
        public final RelativeLayout frontLayout;
        public InjuryViewHolder(View view) {
            super(view);
            this.nameText = (CustomClickTextView) view.findViewById(ViewIds.item_incident_list_tv_name);
            this.statusText = (CustomTextView) view.findViewById(ViewIds.item_incident_list_tv_status);
            this.staffText = (CustomClickTextView) view.findViewById(ViewIds.item_incident_list_tv_staff);
            this.timeText = (CustomClickTextView) view.findViewById(ViewIds.item_incident_list_tv_time);
            this.viewedText = (CustomTextView) view.findViewById(ViewIds.item_incident_list_tv_viewed);
            this.viewedLayout = (LinearLayout) view.findViewById(ViewIds.item_incident_list_ll_viewed);
            this.lastViewText = (CustomTextView) view.findViewById(ViewIds.item_incident_list_tv_last_view);
            this.frontLayout = (RelativeLayout) view.findViewById(ViewIds.item_injury_view_front);
            RelativeLayout frontClick = (RelativeLayout) view.findViewById(ViewIds.item_injury_view_front_click);
            frontClick.setOnClickListener(new ChildDocumentClickListener(InjuryListAdapter.this, this, 1));
            view = (CustomClickTextView) view.findViewById(ViewIds.item_injury_btn_edit);
            view.setOnClickListener(new InjuryItemClickListener(InjuryListAdapter.this, this, 0));
        }
    }
}
