/*
 * Binds each ReportEntity in the item list to an item_attendance row and gives the scrollbar a
 * section letter from the child's name. onBindViewHolder reads the report's last attendance to
 * choose which action buttons show. It builds the note text from comments and handover, and a
 * sign-in/sign-out log from every attendance. It colours the row by attending, status and checked
 * state. Each ViewHolder sends its row's clicks to one shared handler: in selection mode a tap on
 * the report layout toggles the checked flag and rebinds the row, and other taps go to the
 * listener with the ReportEntity.
 */
package app.attendance2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.analytics.CollectionUtils;
import app.config.UiUtils;
import com.turingtechnologies.materialscrollbar.INameableAdapter;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.AttendanceEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.List;
import java.util.Objects;

public final class AttendanceAdapter extends BaseListAdapter implements INameableAdapter {

    /**
     * When true, taps on the report layout toggle the row's checked flag and never reach the
     * listener; every ViewHolder's click handler reads this field.
     */
    public final boolean selectionMode;

    public AttendanceAdapter(
        final BaseActivity ctx,
        final OnItemClickListener listener,
        final List items,
        final boolean selectionMode
    ) {
        super();
        this.selectionMode = selectionMode;
        this.ctx = ctx;
        // The items are cast to ReportEntity without checks in getCharacterForElement,
        // onBindViewHolder and the click handler, so the list must hold only ReportEntity objects.
        setItems(items);
        this.listener = listener;
    }

    /**
     * Supplies the section letter that the scrollbar shows for position i.
     */
    @Override
    public final Character getCharacterForElement(
        final int i
    ) {
        // Takes the first character of the child name; a missing or empty name shows a blank
        // section letter.
        String child = ((ReportEntity) items.get(i)).getChild();
        return child == null || child.length() == 0 ? ' ' : child.charAt(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        final RecyclerView parent,
        final int i
    ) {
        // Passing false inflates the row without attaching it, so RecyclerView can add it to the
        // parent itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(
        final RecyclerView.ViewHolder holder,
        final int position
    ) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ReportEntity report = (ReportEntity) items.get(position);
        String title = report.getChild();
        // A null or empty session leaves the bare name, so a child "Ava" with session "AM" shows
        // "Ava (AM)" and with no session shows "Ava".
        if (report.getSessionOfCare() != null && !report.getSessionOfCare().isEmpty()) {
            title += " (" + report.getSessionOfCare() + ")";
        }
        viewHolder.nameView.setText(title);
        // Recycled rows may still show this button, so it is hidden on every bind and shown again
        // only in the else branch below.
        viewHolder.newEntryButton.setVisibility(View.GONE);
        UiUtils.loadImage(getContext(), viewHolder.avatarView, report.getChildId(), "children", false);
        viewHolder.norroTiaTag.setVisibility(report.isNorroTia() ? View.VISIBLE : View.GONE);
        // Only an explicit TRUE shows the pending label; null and FALSE both hide it.
        viewHolder.pendingView.setVisibility(Objects.equals(report.getPending(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
        // Only the last attendance decides the button states; a null attendance list leaves target
        // null, which counts as neither signed in nor out.
        AttendanceEntity target = report.getAttendances() != null ? CollectionUtils.lastOrNull(report.getAttendances()) : null;
        final boolean noSignIn = target == null || target.getSignInPersonId() == null || target.getSignInPersonId().length() == 0;
        // With no sign-in and no sign-out on the last attendance, quasaDexButton shows only when
        // the report has exactly one attendance. Otherwise that button hides, and newEntryButton
        // shows only when the last attendance has a sign-out: signed in but not out hides both
        // buttons.
        if (noSignIn && (target == null || target.getSignOutPersonId() == null || target.getSignOutPersonId().length() == 0)) {
            viewHolder.quasaDexButton.setVisibility(report.getAttendances().size() == 1 ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.quasaDexButton.setVisibility(View.GONE);
            viewHolder.newEntryButton.setVisibility((target == null || target.getSignOutPersonId() == null || target.getSignOutPersonId().length() == 0) ? View.GONE : View.VISIBLE);
        }
        // Comments get a trailing newline before the handover is appended. Comments "Nap" with no
        // handover gives "Nap\n" and shows the note. Empty comments with no handover gives "\n",
        // which trims to empty and hides the note.
        String comments = "";
        if (report.getComments() != null) {
            comments = report.getComments() + "\n";
        }
        if (report.getHandover() != null) {
            comments += report.getHandover();
        }
        if (comments.trim().isEmpty()) {
            viewHolder.noteView.setVisibility(View.GONE);
        } else {
            viewHolder.noteView.setText(comments);
            viewHolder.noteView.setVisibility(View.VISIBLE);
        }
        if (report.isAttending()) {
            int colorId = R.color.colorPrimary;
            // Status 0 gives orange, 1 the accent colour, 2 blue; any other status keeps
            // colorPrimary.
            switch (report.getStatus()) {
                case 0:
                    colorId = R.color.orange;
                    break;
                case 1:
                    colorId = R.color.colorAccent;
                    break;
                case 2:
                    colorId = R.color.blue;
                    break;
                default:
                    break;
            }
            viewHolder.indicatorView.setBackgroundResource(colorId);
            viewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.indicatorView.setVisibility(View.GONE);
        }
        // Builds one line per sign-in and one per sign-out across all attendances, in list order,
        // and adds a newline only between lines.
        String actions = "";
        for (AttendanceEntity attendance : report.getAttendances()) {
            if (attendance.getSignInPersonId() != null && !attendance.getSignInPersonId().isEmpty()) {
                if (actions.length() > 0) {
                    actions += "\n";
                }
                // For an attending entry the line is the signed_in_by string filled with the
                // person and a 12-hour time with AM/PM. A missing time passes null into the
                // format. A non-attending entry gives a bullet line with the report's room and
                // comments instead.
                actions += (
                    attendance.isAttending()
                    ? String.format(
                        getContext().getString(R.string.signed_in_by),
                        new Object[]{
                            attendance.getSignInPerson(),
                            attendance.getSignInTime() != null ? attendance.getSignInTime().getDateString("hh:mm a") : null
                        }
                    )
                    : "\u2022 " + report.getRoom() + " - " + report.getComments()
                );
            }
            if (attendance.getSignOutPersonId() != null && !attendance.getSignOutPersonId().isEmpty()) {
                if (actions.length() > 0) {
                    actions += "\n";
                }
                actions += String.format(
                    getContext().getString(R.string.signed_out_by),
                    new Object[]{
                        attendance.getSignOutPerson(),
                        attendance.getSignOutTime() != null ? attendance.getSignOutTime().getDateString("hh:mm a") : null
                    }
                );
            }
        }
        // The log shows only on attending rows, even when lines were built for a non-attending
        // one.
        if (actions.length() > 0 && report.isAttending()) {
            viewHolder.actionsView.setText(actions);
            viewHolder.actionsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.actionsView.setVisibility(View.GONE);
        }
        Context context = getContext();
        // Attending rows use the checked colour, or white when unchecked. Non-attending rows
        // ignore this value and use item_attendance_attending with white text.
        int i = R.color.colorAttendanceChecked;
        if (report.isAttending()) {
            viewHolder.changeRoomButton.setVisibility(View.VISIBLE);
            viewHolder.revertChangesButton.setVisibility(View.GONE);
            viewHolder.frontLayout.setSelected(false);
            if (!report.isChecked()) {
                i = R.color.white;
            }
            viewHolder.reportLayout.setBackgroundColor(ContextCompat.getColor(context, i));
            viewHolder.nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            viewHolder.noteView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_list_content));
        } else {
            SharedPreferences preferences = AppPrefs.preferences;
            // Missing preferences or a missing stored value become "", so the front layout is
            // selected only for a staff type equal to "admin" in any letter case.
            String staffType = preferences != null ? preferences.getString("pref_staff_type", "") : null;
            viewHolder.frontLayout.setSelected((staffType != null ? staffType : "").equalsIgnoreCase("admin"));
            viewHolder.changeRoomButton.setVisibility(View.GONE);
            viewHolder.revertChangesButton.setVisibility(View.VISIBLE);
            viewHolder.reportLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.item_attendance_attending));
            viewHolder.noteView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            viewHolder.nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * Looks up the row's views once per inflated layout so each bind can reuse them.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final CustomClickTextView nameView;

        public final CustomClickTextView norroTiaTag;

        public final CircularImageView avatarView;

        public final CustomTextView noteView;

        public final CustomClickTextView quasaDexButton;

        public final CustomClickTextView changeRoomButton;

        public final CustomClickTextView revertChangesButton;

        public final CustomClickTextView newEntryButton;

        public final ConstraintLayout reportLayout;

        public final RelativeLayout frontLayout;

        public final View indicatorView;

        public final CustomTextView actionsView;

        public final CustomTextView pendingView;

        public ViewHolder(
            View itemView
        ) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.item_attendance_tv_name);
            norroTiaTag = itemView.findViewById(ViewIds.item_attendance_tv_casual_booking_tag);
            avatarView = itemView.findViewById(ViewIds.item_attendance_imv_avatar);
            noteView = itemView.findViewById(ViewIds.child_attendance_tv_note);
            newEntryButton = itemView.findViewById(ViewIds.item_attendance_btn_new_entry);
            quasaDexButton = itemView.findViewById(ViewIds.item_attendance_btn_not_att);
            changeRoomButton = itemView.findViewById(ViewIds.item_attendance_btn_change_room);
            revertChangesButton = itemView.findViewById(ViewIds.item_attendance_btn_revert_changes);
            reportLayout = itemView.findViewById(ViewIds.item_attendance_report_ll);
            frontLayout = itemView.findViewById(ViewIds.item_report_view_front);
            indicatorView = itemView.findViewById(ViewIds.item_attendance_v_indicator);
            actionsView = itemView.findViewById(ViewIds.item_attendance_tv_actions);
            pendingView = itemView.findViewById(ViewIds.child_attendance_tv_pending);
            // In selection mode a tap on the row toggles its check mark; other taps go to the listener.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(
                    final View v
                ) {
                    // The position is checked against the list bounds because getAdapterPosition
                    // returns -1 (NO_POSITION) while the row is being removed or re-laid out, and
                    // a stale position could point past a shrunken list.
                    if (getAdapterPosition() <= items.size() - 1 && getAdapterPosition() >= 0) {
                        ReportEntity report = (ReportEntity) items.get(getAdapterPosition());
                        if (selectionMode && v.getId() == R.id.item_attendance_report_ll) {
                            report.setChecked(!report.isChecked());
                            // Rebinding the row makes onBindViewHolder repaint the background
                            // between the checked colour and white.
                            AttendanceAdapter.this.notifyItemChanged(getAdapterPosition());
                        } else if (listener != null) {
                            // The first argument is always 0; the listener tells the source apart
                            // by the clicked view and gets the report itself.
                            listener.onItemClick(0, v, report);
                        }
                    }
                }
            };
            // All six views share one handler, which tells them apart by the clicked view's id.
            reportLayout.setOnClickListener(clickListener);
            quasaDexButton.setOnClickListener(clickListener);
            noteView.setOnClickListener(clickListener);
            changeRoomButton.setOnClickListener(clickListener);
            newEntryButton.setOnClickListener(clickListener);
            revertChangesButton.setOnClickListener(clickListener);
        }
    }
}
