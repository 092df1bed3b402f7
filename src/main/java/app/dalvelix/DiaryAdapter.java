/*
 * Fills a diary row from a DiaryEntity: title, optional description, colour bar, start day, month
 * and year, a time range, assigned-staff avatars, a completion tick and an optional view-post
 * link. The holder looks up its views once and wires separate click listeners to the row and to
 * the link, so j only fills, shows and hides views. A tablet check runs in both the holder and j,
 * which keeps the avatar list's layout manager and its id order in step.
 */
package app.dalvelix;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.casual.RecyclerItemClickListener;
import app.formdetails.FormClickListener;
import listener.OnItemClickListener;
import app.resources2.ViewIds;
import extensions.ExtentionsKt;
import report.ReportUtils;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DiaryAdapter extends BaseListAdapter<DiaryEntity> {

    public final boolean allowEdit;

    /**
     * Stores the edit flag, then fills the context, item list and listener fields that
     * BaseListAdapter holds.
     */
    public DiaryAdapter(BaseActivity activity, OnItemClickListener listener,
        List<DiaryEntity> items, boolean allowEdit) {
        this.allowEdit = allowEdit;
        ctx = activity;
        setItems(items);
        this.listener = listener;
    }

    @Override
    public void j(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because k returns a DiaryViewHolder for every view type.
        DiaryViewHolder diaryHolder = (DiaryViewHolder) holder;

        DiaryEntity item = items.get(position);
        diaryHolder.titleText.setText(item.getTitle());
        // Each else branch here makes the view visible again, because a recycled holder may still
        // be GONE from an earlier item.
        if(item.getDescription() == null || item.getDescription().length() == 0)
            diaryHolder.descriptionText.setVisibility(View.GONE);
        else {
            diaryHolder.descriptionText.setVisibility(View.VISIBLE);
            diaryHolder.descriptionText.setText(item.getDescription());
        }
        // A null or empty colour falls back to colorPrimary; any other string goes to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        int color = item.getColour() == null || item.getColour().length() == 0 ?
                n0.a_2.d_2.a(getContext(), R.color.colorPrimary) :
                Color.parseColor(item.getColour());
        diaryHolder.colourView.setBackgroundColor(color);
        // stringMonth is reused in turn for the day number, the short month name, the year and
        // finally the formatted start time.
        String stringMonth = item.getStartDateTime().getDateString("dd");
        diaryHolder.dateText.setText(stringMonth);
        stringMonth = item.getStartDateTime().getDateString("MMM");
        diaryHolder.monthText.setText(stringMonth);
        stringMonth = item.getStartDateTime().getDateString("yyyy");
        diaryHolder.yearText.setText(stringMonth);
        // Equal yyyyMMdd strings mean both ends fall on one calendar day, so only clock times are
        // shown, e.g. "09:00 AM - 10:30 AM"; otherwise each end also carries month, day and year.
        String format = Objects.equals(item.getStartDateTime()
                .getDateString("yyyyMMdd"), item.getEndDateTime().getDateString("yyyyMMdd")) ? "hh:mm a" : "MMM dd, yyyy hh:mm a";
        String endTime = item.getEndDateTime().getDateString(format);
        stringMonth = item.getStartDateTime().getDateString(format);
        // The time range is hidden when start and end are the same midnight time
        boolean hideTime = Objects.equals(endTime, stringMonth) && (Objects.equals(stringMonth, "0:00 AM")
                || Objects.equals(stringMonth, "12:00 AM"));
        // Example: a start and an end both at midnight on one day each format as "12:00 AM", so
        // hideTime is true; a midnight start with a 01:00 AM end keeps the range.
        if(hideTime)
            diaryHolder.timeText.setVisibility(View.GONE);
        else {
            diaryHolder.timeText.setVisibility(View.VISIBLE);
            ExtentionsKt.formatAndSetText(new Object[]{stringMonth, endTime}, 2, "%s - %s", "format(format, *args)", diaryHolder.timeText);
        }
        if (item.getArrayStaffIds() == null || item.getArrayStaffIds().isEmpty()) {
            diaryHolder.staffList.setVisibility(View.GONE);
        } else {
            ArrayList<String> staffIds = item.getArrayStaffIds();
            // Inflating layout_tablet and finding its own id serves as the tablet test; on tablets
            // the ids are reversed before they reach the avatar adapter.
            if (LayoutInflater.from(getContext()).inflate(R.layout.layout_tablet, null)
                    .findViewById(R.id.layout_tablet) != null) {
                Collections.reverse(staffIds);
            }
            // A new StaffAvatarAdapter is built on every bind, so the nested list shows only the
            // current item's ids.
            diaryHolder.staffList.setAdapter(new StaffAvatarAdapter(getContext(), staffIds));
            diaryHolder.staffList.setVisibility(View.VISIBLE);
        }

        int viewVisibility = item.isTaskCompleted() ? View.VISIBLE : View.GONE;
        diaryHolder.checkImage.setVisibility(viewVisibility);
        // The post id is kept as the link view's tag, so it travels with the view that carries the
        // RecyclerItemClickListener.
        if (item.getPostId() == null || item.getPostId().length() == 0)
            diaryHolder.viewPostText.setVisibility(View.GONE);
        else {
            diaryHolder.viewPostText.setVisibility(View.VISIBLE);
            diaryHolder.viewPostText.setTag(item.getPostId());
        }
    }

    @Override
    public RecyclerView.ViewHolder k(RecyclerView parent, int viewType) {
        // Every view type gets the same item_staff_diary row, wrapped in a DiaryViewHolder.
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_staff_diary, parent, false);
        return new DiaryViewHolder(view);
    }

    public final class DiaryViewHolder extends RecyclerView.ViewHolder {

        public final CustomTextView yearText;

        public final CustomTextView monthText;

        public final CustomTextView dateText;

        public final CustomTextView titleText;

        public final CustomTextView timeText;

        public final CustomTextView descriptionText;

        public final ImageView checkImage;

        public final View colourView;

        public final RecyclerView staffList;

        public final CustomClickTextView viewPostText;

        public DiaryViewHolder(View view) {
            super(view);

            yearText = view.findViewById(ViewIds.items_staff_diary_tv_year);
            monthText = view.findViewById(ViewIds.items_staff_diary_tv_month);
            dateText = view.findViewById(ViewIds.items_staff_diary_tv_date);
            titleText = view.findViewById(ViewIds.item_staff_diary_tv_title);
            timeText = view.findViewById(ViewIds.item_staff_diary_tv_time);
            descriptionText = view.findViewById(ViewIds.item_staff_diary_tv_des);
            checkImage = view.findViewById(ViewIds.item_staff_diary_imv_check);
            colourView = view.findViewById(ViewIds.item_staff_diary_view);
            staffList = view.findViewById(ViewIds.item_staff_diary_rv_staff);
            viewPostText = view.findViewById(ViewIds.item_staff_diary_tv_view_post);
            staffList.setHasFixedSize(true);
            // This repeats the tablet test from j once per holder, and passes its flag to
            // LinearLayoutManagerWrapper together with 0.
            boolean isTablet = LayoutInflater.from(getContext()).inflate(R.layout.layout_tablet, null)
                    .findViewById(R.id.layout_tablet) != null;
            staffList.setLayoutManager(new LinearLayoutManagerWrapper(0, isTablet));
            // The row and the view-post text get different listeners, and each listener receives
            // both the adapter and this holder.
            view.setOnClickListener(new FormClickListener(2, DiaryAdapter.this, this));
            viewPostText.setOnClickListener(new RecyclerItemClickListener(DiaryAdapter.this, this, 1));
        }
    }
}
