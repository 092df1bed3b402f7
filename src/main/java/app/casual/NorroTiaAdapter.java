/*
 * Shows casual bookings in a RecyclerView, one CasualEntity per row, with room, child, attendance
 * date and upper-cased status. A row's front layout is selected when the booking is waitlisted or
 * its attendance date falls inside a cancellation window read from preferences. The view holder
 * looks up its widgets once and attaches a row click listener and a delete-button listener.
 */
package app.casual;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.CasualEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import report.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class NorroTiaAdapter extends BaseListAdapter {
    public final int cancellationMillis;
    public final SimpleDateFormat dateFormat;

    public NorroTiaAdapter(OnItemClickListener listener, List items) {
        // Attendance dates are expected as year-month-day joined by dashes, and parsing gives
        // midnight of that day in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        this.dateFormat = format;
        // One hour in milliseconds, 3,600,000.
        int time = 60 * 60 * 1000;
        SharedPreferences config = AppPrefs.preferences;
        // The hours come from the preferences, or 24 when no preferences are loaded, so the
        // default window is 86,400,000 ms; the int product holds up to 596 hours.
        this.cancellationMillis = time * (config != null ? config.getInt("PREF_CONFIG_CASUAL_BOOKING_CANCELLATION", 24) : 24);
        setItems(items);
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_casual_detail, parent, false);
        return new CasualViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CasualViewHolder holder = (CasualViewHolder) viewHolder;
        CasualEntity casual = (CasualEntity) this.items.get(position);
        CasualEntity casual2 = casual;
        String roomName = casual2.getRoomName();
        holder.roomNameView.setText(roomName);
        holder.childNameView.setText(casual2.getChild());
        holder.timeView.setText(casual2.getAttendanceDate());
        String status = casual2.getStatus();
        // The status is upper-cased for display only; the stored status keeps its case for the
        // waitlist check below.
        xm.i_2.c(status);
        Locale locale = Locale.getDefault();
        String upperCase = status.toUpperCase(locale);
        holder.statusView.setText(upperCase);
        // time stays 0 when parsing fails, which puts the date far in the past and makes the row
        // selected below.
        long time = 0;
        try {
            String attendanceDate = casual2.getAttendanceDate();
            xm.i_2.c(attendanceDate);
            Date date = this.dateFormat.parse(attendanceDate);
            time = date.getTime();
        } catch (Exception e) {
        }
        // Highlight waitlisted bookings and bookings within the cancellation window.
        String status2 = casual2.getStatus();
        boolean isWaitlist = true;
        if (!cn.i_2.I(status2, holder.frontLayout.getContext().getString(R.string.waitlist), true)) {
            isWaitlist = false;
        }
        boolean isWaitlist2 = isWaitlist;
        if (!isWaitlist2) {
            // Non-waitlist rows are selected when the attendance start is less than the window
            // ahead. Example with the 24-hour window: attendance 48 hours away gives 172,800,000
            // ms, which is not below 86,400,000, so the row is not selected; 10 hours away, or any
            // past date, gives less, so it is selected.
            isWaitlist2 = time - System.currentTimeMillis() < ((long) this.cancellationMillis);
        }
        // Selection is set on every bind, true or false, so a recycled holder never keeps the
        // highlight of an earlier row.
        holder.frontLayout.setSelected(isWaitlist2);
    }

    public final class CasualViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public final CustomClickTextView roomNameView;
        public final CustomClickTextView timeView;
        public final CustomClickTextView childNameView;
        public final CustomTextView statusView;
        public final RelativeLayout frontLayout;

        public CasualViewHolder(View itemView) {
            super(itemView);
            CustomClickTextView customClickTextView = (CustomClickTextView) itemView.findViewById(ViewIds.item_casual_detail_tv_room);
            this.roomNameView = customClickTextView;
            CustomClickTextView customClickTextView2 = (CustomClickTextView) itemView.findViewById(ViewIds.item_casual_detail_tv_time);
            this.timeView = customClickTextView2;
            CustomClickTextView customClickTextView3 = (CustomClickTextView) itemView.findViewById(ViewIds.item_casual_detail_tv_name);
            this.childNameView = customClickTextView3;
            CustomTextView customTextView = (CustomTextView) itemView.findViewById(ViewIds.item_casual_tv_status);
            this.statusView = customTextView;
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(ViewIds.item_casual_view_front);
            this.frontLayout = relativeLayout;
            relativeLayout.setOnClickListener(new CasualItemClickListener());
            CustomClickTextView customClickTextView4 = (CustomClickTextView) itemView.findViewById(ViewIds.item_home_btn_delete);
            // The delete button's listener gets the enclosing adapter, this holder and 0; clicks
            // on the row itself go to CasualItemClickListener.
            customClickTextView4.setOnClickListener(new RecyclerItemClickListener(NorroTiaAdapter.this, this, 0));
        }
    }
}
