/*
 * Turns a list of ReportEntity items into RecyclerView rows of three kinds: room captions, child
 * headers with a name and avatar, and detail rows with staff, action and time. getItemViewType
 * picks the kind from each item's flags, and onCreateViewHolder inflates the matching layout. The
 * same holder class wraps every layout and looks its views up by id, so a view is null when its
 * layout lacks it. onBindViewHolder then fills only the views that kind uses.
 */
package app.calvotor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.childdetail.ViewClickListener;
import app.config.UiUtils;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class CalvoTorAdapter extends BaseListAdapter<ReportEntity> {
    public final LayoutInflater inflater;

    /**
     * One holder serves all three layouts, so any field may be null, and binding checks or
     * requires the ones it needs.
     */
    public final class CalvoTorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Equals the value getItemViewType returns for detail rows.
         */
        public static final int DEFAULT_TYPE = 0;
        public final CustomTextView actionView;
        public final CircularImageView avatarView;
        public final CustomTextView headerView;
        public final CustomClickTextView nameView;
        public final CustomTextView staffView;
        public final CustomTextView timeView;

        public CalvoTorViewHolder(View view) {
            super(view);
            this.avatarView = (CircularImageView) view.findViewById(ViewIds.item_sytalio_detail_imv_avatar);
            this.nameView = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_detail_tv_name);
            this.timeView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_time);
            this.actionView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_action);
            this.headerView = (CustomTextView) view.findViewById(ViewIds.item_sytalio_tv_header);
            this.staffView = (CustomTextView) view.findViewById(ViewIds.item_child_detail_staff);
            // Only layouts containing the delete button get a listener, built from this adapter
            // and this holder.
            CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_sytalio_btn_delete);
            if (customClickTextView2 != null) {
                customClickTextView2.setOnClickListener(new ViewClickListener(CalvoTorAdapter.this, this, 1));
            }
        }
    }

    /**
     * The context must implement OnItemClickListener, since the cast below throws
     * ClassCastException otherwise.
     */
    public CalvoTorAdapter(Context context, ArrayList<ReportEntity> arrayList) {
        super();
        this.ctx = context;
        setItems(arrayList);
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.listener = (OnItemClickListener) context;
    }

    /**
     * The room flag is checked first, so an item flagged as both room and header is shown as a
     * room; an item with neither flag gets 0.
     */
    @Override
    public int getItemViewType(int i) {
        ReportEntity reportEntity = (ReportEntity) this.items.get(i);
        if (reportEntity.isRoomObject()) {
            return 2;
        }
        return reportEntity.isHeader() ? 1 : 0;
    }

    /**
     * Each branch returns after filling its own views, so room and header items never reach the
     * detail styling below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CalvoTorViewHolder calvoTorViewHolder = (CalvoTorViewHolder) viewHolder;
        ReportEntity reportEntity = (ReportEntity) this.items.get(i);
        if (reportEntity.isRoomObject()) {
            CustomTextView customTextView = calvoTorViewHolder.headerView;
            // The room layout must contain the header text view, or requireNonNull throws here.
            Objects.requireNonNull(customTextView);
            customTextView.setText(reportEntity.getRoomName());
            return;
        }
        if (reportEntity.isHeader()) {
            CustomClickTextView customClickTextView = calvoTorViewHolder.nameView;
            if (customClickTextView != null) {
                customClickTextView.setText(reportEntity.getChild());
            }
            Context context = getContext();
            CircularImageView circularImageView = calvoTorViewHolder.avatarView;
            Objects.requireNonNull(circularImageView);
            // The header layout must contain the avatar view; the image is looked up by the
            // child's id.
            UiUtils.loadImage(context, circularImageView, reportEntity.getChildId(), "children", false);
            return;
        }
        CustomTextView customTextView2 = calvoTorViewHolder.staffView;
        if (customTextView2 != null) {
            customTextView2.setText(reportEntity.getUserName());
        }
        if (calvoTorViewHolder.actionView != null) {
            calvoTorViewHolder.actionView.setText(reportEntity.getPosition());
        }
        if (calvoTorViewHolder.timeView != null) {
            CustomTextView customTextView3 = calvoTorViewHolder.timeView;
            // A missing timestamp leaves the time text empty instead of failing; otherwise it
            // shows in 12-hour form, such as 02:30 PM.
            BaseEntity.DateEntity timestamp = reportEntity.getTimestamp();
            customTextView3.setText(timestamp != null ? timestamp.getDateString("hh:mm a") : null);
        }
        String position = reportEntity.getPosition();
        // Detail rows need a position: a null one throws here, even though setText above accepted
        // it.
        Objects.requireNonNull(position);
        // Lower-casing in Locale.US keeps the match independent of the device locale.
        Locale locale2 = Locale.US;
        String lowerCase2 = position.toLowerCase(locale2);
        // Sleep, woke and rest entries are shown in bold.
        int i3 = (lowerCase2.equals("sleep") || lowerCase2.equals("woke") || lowerCase2.equals("rest")) ? 1 : 0;
        // i3 is passed as the style, with 1 meaning bold and 0 normal. Rows are recycled, so the
        // base typeface is first rebuilt at NORMAL; otherwise a view left bold by an earlier sleep
        // row would stay bold when style 0 is applied.
        if (calvoTorViewHolder.staffView != null) {
            calvoTorViewHolder.staffView.setTypeface(Typeface.create(calvoTorViewHolder.staffView.getTypeface(), Typeface.NORMAL), i3);
        }
        if (calvoTorViewHolder.actionView != null) {
            calvoTorViewHolder.actionView.setTypeface(Typeface.create(calvoTorViewHolder.actionView.getTypeface(), Typeface.NORMAL), i3);
        }
        if (calvoTorViewHolder.timeView != null) {
            calvoTorViewHolder.timeView.setTypeface(Typeface.create(calvoTorViewHolder.timeView.getTypeface(), Typeface.NORMAL), i3);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Any view type other than 1 or 2, including 0, gets the detail row layout.
        if (i != 1) {
            if (i != 2) {
                inflate = this.inflater.inflate(R.layout.item_sleep_check_detail, viewGroup, false);
            } else {
                inflate = this.inflater.inflate(R.layout.item_sytalio_room, viewGroup, false);
            }
        } else {
            inflate = this.inflater.inflate(R.layout.item_sytalio_header, viewGroup, false);
        }
        return new CalvoTorViewHolder(inflate);
    }
}
