/*
 * Binds attendance reports to list rows and manages one shared signature view, which is moved into
 * whichever row is checked. Row taps go through CheckClickListener, which flips a report's checked
 * flag and rebinds all rows. onBindViewHolder then clears every row's signature slot and
 * re-attaches the shared view only under the checked report. The attendanceType string, compared
 * against string resources, picks the mode: upcoming rows show no signature area, previous rows
 * show sign-in and sign-out times, and submit taps reach the activity's listener through
 * ReportClickListener.
 */
package app.report.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import androidx.core.content.ContextCompat;
import listener.OnItemClickListener;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.SignatureView;
import kotlin.jvm.internal.Intrinsics;
import report.ReportUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class UpcomingDaysAdapter extends BaseListAdapter {
    /**
     * One signature pad layout is shared by all rows. A View can have only one parent, so bind
     * detaches it before adding it to a row.
     */
    public final View signatureView;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat isoDateFormat;
    /**
     * Compared by value with the upcoming and previous attendance strings. Other values get
     * neither mode's time display but still get the signature area.
     */
    public final String attendanceType;
    /**
     * The report checked last through CheckClickListener; it is read only to uncheck it when
     * another report is checked.
     */
    public ReportEntity checkedReport;

    @SuppressLint("InflateParams")
    public UpcomingDaysAdapter(BaseActivity atc, String attendanceType, ArrayList<ReportEntity> data) {
        this.ctx = atc;
        setItems(data);
        this.attendanceType = attendanceType;
        // The context must implement OnItemClickListener, or this cast throws ClassCastException.
        this.listener = (OnItemClickListener) this.ctx;
        // Dates arrive as yyyy-MM-dd and are shown with a full weekday, short month, the pattern's
        // two literal spaces, day and year. Locale.US gives English names whatever the device
        // locale is.
        this.dateFormat = new SimpleDateFormat("EEEE, MMM  dd, yyyy", Locale.US);
        this.isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Inflated without a parent because it has no fixed row; bind attaches it to the checked
        // row's signature layout.
        View inflate = LayoutInflater.from(this.ctx).inflate(R.layout.layout_upcoming_signature, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026g_signature, null, false)");
        this.signatureView = inflate;
        View findViewById = this.signatureView.findViewById(R.id.item_upcoming_days_sv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mSignView.findViewById(R.id.item_upcoming_days_sv)");
        ((SignatureView) findViewById).setHint(R.string.signature);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_upcoming_days, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new UpcomingDaysViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UpcomingDaysViewHolder holder2 = (UpcomingDaysViewHolder) holder;
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "adapterItems[position]");
        ReportEntity item = (ReportEntity) obj;
        holder2.roomText.setText(item.getRoom());
        // A date that fails to parse is skipped, and the row keeps whatever date text it had. A
        // null date fails the null check with NullPointerException, which this catch does not
        // handle.
        try {
            SimpleDateFormat simpleDateFormat = this.isoDateFormat;
            String attendanceDate = item.getAttendanceDate();
            Intrinsics.checkNotNull(attendanceDate);
            Date parse = simpleDateFormat.parse(attendanceDate);
            Intrinsics.checkNotNull(parse);
            holder2.dateText.setText(this.dateFormat.format(parse));
        } catch (ParseException ignored) {

        }
        // Casual bookings get a fixed label and white text on their own background. The other
        // branch resets the background and colour because a recycled holder may still carry them.
        if (item.isNorroTia()) {
            holder2.noteText.setVisibility(View.VISIBLE);
            holder2.noteText.setText(R.string.casual_booking);
            holder2.noteText.setBackgroundResource(R.drawable.bg_upcoming_casual);
            CustomClickTextView customClickTextView = holder2.noteText;
            Context context = this.getContext();
            customClickTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder2.noteText.setBackground(null);
            CustomClickTextView custom = holder2.noteText;
            Context ctx = this.getContext();
            custom.setTextColor(ContextCompat.getColor(ctx, R.color.item_list_content));
            if (item.getComments() != null && (true ^ Intrinsics.areEqual(item.getComments(), ""))) {
                holder2.noteText.setVisibility(View.VISIBLE);
                holder2.noteText.setText(item.getComments());
            } else {
                holder2.noteText.setVisibility(View.GONE);
            }
        }

        boolean noSession;
        // A null or empty session hides the line. Otherwise the line shows the session string
        // resource, a colon and the value.
        if (item.getSessionOfCare() != null && (true ^ Intrinsics.areEqual(item.getSessionOfCare(), ""))) {
            noSession = false;
        } else {
            noSession = true;
        }

        if (noSession) {
            holder2.sessionText.setVisibility(View.GONE);
        } else {
            holder2.sessionText.setVisibility(View.VISIBLE);
            CustomClickTextView customClickTextView = holder2.sessionText;
            StringBuilder appendable = new StringBuilder();
            String number = this.getContext().getString(R.string.session);
            customClickTextView.setText(appendable.append(number)
                .append(": ")
                .append(item.getSessionOfCare())
                .toString());
        }

        // Clears any signature view left in this recycled row; the shared view is added back below
        // only when this item is checked.
        holder2.signatureLayout.removeAllViews();

        // Hidden by default, so only the previous-attendance branch below shows the times.
        holder2.signInText.setVisibility(View.GONE);
        holder2.signOutText.setVisibility(View.GONE);
        holder2.signatureText.setVisibility(View.GONE);
        // Green for attended days and red otherwise, in every mode.
        if (item.isAttending()) {
            holder2.attendanceView.setBackgroundResource(R.color.attendance_history_green);
        } else {
            holder2.attendanceView.setBackgroundResource(R.color.red);
        }


        String upComingAttendance = this.getContext().getString(R.string.upcoming_attendance);
        if (Intrinsics.areEqual(this.attendanceType, upComingAttendance)) {
            // Upcoming mode marks absent days through the selected state and skips the signature
            // area, which lives in the else branch.
            holder2.frontLayout.setSelected(!item.isAttending());
        } else {
            if (Intrinsics.areEqual(this.attendanceType, this.getContext().getString(R.string.previous_attendance))) {
                if (item.isAttending()) {
                    String signInTime = "-";
                    String signOutTime = "-";
                    if (item.getSignIn() != null) {
                        // A missing sign-in or sign-out time is shown as "-"; a present one is
                        // formatted as 24-hour HH:mm.
                        signInTime = item.getSignIn()
                            .getDateString("HH:mm");

                    }
                    if (item.getSignOut() != null) {
                        signOutTime = item.getSignOut()
                            .getDateString("HH:mm");
                    }
                    holder2.signInText.setText(signInTime);
                    holder2.signOutText.setText(signOutTime);
                    holder2.signInText.setVisibility(View.VISIBLE);
                    holder2.signOutText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the space the times take up, unlike GONE.
                    holder2.signInText.setVisibility(View.INVISIBLE);
                    holder2.signOutText.setVisibility(View.INVISIBLE);
                }
            }

            // Fully signed days need no signature: absent days once signed, attended days once signed in and out
            if (item.getSignatureIn() != null && item.getSignatureIn().length() != 0) {
                if (!item.isAttending()) {
                    holder2.signatureText.setVisibility(View.GONE);
                    return;
                } else if (item.getSignatureOut() != null && item.getSignatureOut().length() != 0) {
                    holder2.signatureText.setVisibility(View.GONE);
                    return;
                }
            }
            // Reached only for days that still need a signature: absent days without a sign-in
            // signature, or attended days missing either signature.
            holder2.signatureText.setVisibility(View.VISIBLE);

            // Only the checked report hosts the shared signature view, and CheckClickListener's
            // toggling keeps at most one report checked.
            if (item.isChecked()) {
                View sign = this.signatureView;
                LinearLayout parent = (LinearLayout) sign.getParent();
                // Removing all children of the old parent detaches the shared view from the row
                // that held it. Without this, addView throws IllegalStateException for a view that
                // already has a parent.
                if (parent != null) {
                    parent.removeAllViews();
                }

                holder2.signatureLayout.addView(sign);

                CheckBox checkBox = sign.findViewById(R.id.item_upcoming_days_cb_agreement);
                // The agreement checkbox text differs for attended and absent days, because the
                // same view serves both.
                if (item.isAttending()) {
                    checkBox.setText(R.string.i_confirm_my_child_was_on_in_that_day);
                } else {
                    checkBox.setText(R.string.i_confirm_my_child_absent);
                }
                CustomClickTextView customClickTextView = sign.findViewById(R.id.item_upcoming_days_btn_submit);
                // A new listener is set on each bind and carries this row's item and position,
                // replacing the earlier one.
                customClickTextView.setOnClickListener(new ReportClickListener(this, item, position));
            }
        }
    }

    /**
     * Looks up each row view once. It is an inner class so that its click listeners can take the
     * enclosing adapter. The delete button goes to MultiClickListener kind 0 and the front layout
     * to CheckClickListener kind 0, and both get this holder and the adapter.
     */
    public final class UpcomingDaysViewHolder extends RecyclerView.ViewHolder {
        public final CustomClickTextView noteText;
        public final CustomClickTextView roomText;
        public final CustomClickTextView dateText;
        public final CustomClickTextView sessionText;
        public final View attendanceView;
        public final LinearLayout signatureLayout;
        public final CustomClickTextView signatureText;
        public final CustomClickTextView signInText;
        public final CustomClickTextView signOutText;
        public final ConstraintLayout frontLayout;

        public UpcomingDaysViewHolder(View view) {
            super(view);
            // Each lookup is null-checked with Intrinsics, so a layout missing any of these ids
            // fails when the holder is created.
            View item = view.findViewById(R.id.item_upcoming_days_tv_note);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_tv_note");
            this.noteText = (CustomClickTextView) item;
            item = view.findViewById(R.id.item_upcoming_days_tv_room);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_tv_room");
            this.roomText = (CustomClickTextView) item;
            item = view.findViewById(R.id.item_upcoming_days_tv_date);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_tv_date");
            this.dateText = (CustomClickTextView) item;
            item = view.findViewById(R.id.item_upcoming_days_tv_session);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_tv_session");
            this.sessionText = (CustomClickTextView) item;
            item = view.findViewById(R.id.item_upcoming_days_v_attendance);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_v_attendance");
            this.attendanceView = (View) item;
            item = view.findViewById(R.id.item_upcoming_days_ll_signature);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_ll_signature");
            this.signatureLayout = (LinearLayout) item;
            item = view.findViewById(R.id.item_upcoming_days_tv_signature);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_days_tv_signature");
            this.signatureText = (CustomClickTextView) item;
            item = view.findViewById(R.id.tem_upcoming_days_tv_in);
            Intrinsics.checkNotNullExpressionValue(item, "view.tem_upcoming_days_tv_in");
            this.signInText = (CustomClickTextView) item;
            item = view.findViewById(R.id.tem_upcoming_days_tv_out);
            Intrinsics.checkNotNullExpressionValue(item, "view.tem_upcoming_days_tv_out");
            this.signOutText = (CustomClickTextView) item;
            item = view.findViewById(R.id.item_upcoming_view_front);
            Intrinsics.checkNotNullExpressionValue(item, "view.item_upcoming_view_front");
            this.frontLayout = (ConstraintLayout) item;
            ((CustomClickTextView) view.findViewById(R.id.item_notification_btn_delete))
                .setOnClickListener(new MultiClickListener(0, this, UpcomingDaysAdapter.this));

            ((ConstraintLayout) view.findViewById(R.id.item_upcoming_view_front))
                .setOnClickListener(new CheckClickListener(0, this, UpcomingDaysAdapter.this));
        }
    }
}
