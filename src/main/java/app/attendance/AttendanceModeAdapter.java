/*
 * Adapter for a list of attendance records, one row per child. Each row shows the child's name and
 * room, and a checkbox drawn from the shared `selected` list. When `showStatus` is set, a row also
 * shows an avatar and the sign-out or sign-in parent with the time. `onCreateViewHolder` builds an
 * `AttendanceModeHolder` that binds the whole row to `ItemClickListener` kind 0. That listener
 * adds and removes entries in `selected` and sends the broadcasts, and `onBindViewHolder` reads
 * `selected` back whenever a row is redrawn.
 */
package app.attendance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import report.ReportUtils;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class AttendanceModeAdapter extends BaseListAdapter
{
    /**
     * Set from the constructor's `fmt` argument and not used in binding. `ItemClickListener` puts
     * it in the child-checked broadcast.
     */
    public final String parentId;

    public final boolean showStatus;

    /**
     * Rows the user has ticked, in the order they were ticked. It starts empty, only
     * `ItemClickListener` changes it, and binding checks membership with `contains`, so
     * `ReportEntity` equality decides which rows appear ticked.
     */
    public final ArrayList<ReportEntity> selected;

    /**
     * A record counts as signed in only when its sign-in parent id is neither null nor empty. The
     * click handler also uses this test to keep every selected row in the same state.
     */
    public static boolean isSignedIn(final ReportEntity reportEntity) {
        final String signInParentId = reportEntity.getSignInParentId();
        return !(signInParentId == null || signInParentId.length() == 0);
    }
    
    public AttendanceModeAdapter(final BaseActivity act, String fmt, final List<ReportEntity> list, final boolean showStatus) {
        super();
        this.parentId = fmt;
        this.showStatus = showStatus;
        this.ctx = act;
        this.setItems(list);
        this.selected = new ArrayList<ReportEntity>();
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final AttendanceModeHolder holder = (AttendanceModeHolder)viewHolder;
        final ReportEntity reportEntity = (ReportEntity)this.items.get(position);
        final String child = reportEntity.getChild();
        holder.nameText.setText(child);
        // Holders are recycled, so each bind sets the checkbox from `selected` rather than relying
        // on the view's previous state.
        holder.checkBox.setChecked(this.selected.contains(reportEntity));
        final String room = reportEntity.getRoom();
        int n2;
        // `n2` is 1 when the room is null or empty, which hides the room label. Otherwise the
        // label is shown with the room text.
        if (room == null || room.length() == 0) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        final CustomClickTextView roomText = holder.roomText;
        if (n2 != 0) {
            roomText.setVisibility(View.GONE);
        }
        else {
            roomText.setVisibility(View.VISIBLE);
            roomText.setText(reportEntity.getRoom());
        }
        final boolean showStatus = this.showStatus;
        final CircularImageView avatar = holder.avatar;
        final CustomClickTextView parentText = holder.parentText;
        // With `showStatus` off, the parent text and avatar are hidden and the row background is
        // not touched.
        if (showStatus) {
            parentText.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.VISIBLE);
            final String signOutParentId = reportEntity.getSignOutParentId();
            final String text = "";
            String format;
            // A sign-out parent id takes precedence over sign-in. For example, a sign-out parent
            // "X" at 3:15 pm gives "X (03:15PM)" with the disabled colour, even if the child also
            // has sign-in data.
            if (signOutParentId != null && signOutParentId.length() != 0) {
                final Locale us = Locale.US;
                final String signOutParent = reportEntity.getSignOutParent();
                final BaseEntity.DateEntity signOut = reportEntity.getSignOut();
                format = String.format(us, "%s (%s)", Arrays.copyOf(new Object[] { signOutParent, signOut.getDateString("hh:mma") }, 2));
                holder.itemView.setBackgroundColor(n0.a_2.d_2.a(this.getContext(), R.color.item_attendance_disabled));
            }
            else if (isSignedIn(reportEntity)) {
                final Locale us2 = Locale.US;
                final String signInParent = reportEntity.getSignInParent();
                final BaseEntity.DateEntity signIn = reportEntity.getSignIn();
                format = String.format(us2, "%s (%s)", Arrays.copyOf(new Object[] { signInParent, signIn.getDateString("hh:mma") }, 2));
                // Each status branch sets a background colour, so a recycled row that was drawn as
                // signed out goes back to white.
                holder.itemView.setBackgroundColor(n0.a_2.d_2.a(this.getContext(), R.color.white));
            }
            else {
                holder.itemView.setBackgroundColor(n0.a_2.d_2.a(this.getContext(), R.color.white));
                format = text;
            }
            parentText.setText(format);
            avatar.setVisibility(View.VISIBLE);
            // The avatar is loaded from the child's id under the "children" category.
            UiUtils.loadImage(this.getContext(), avatar, reportEntity.getChildId(), "children", false);
        }
        else {
            parentText.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View view = ReportUtils.inflateItem(viewGroup, "parent", R.layout.item_attendance_mode, viewGroup, false);
        return new AttendanceModeHolder(view);
    }
    
    public final class AttendanceModeHolder extends RecyclerView.ViewHolder
    {
        public final CustomClickTextView nameText;
        
        public final CustomClickTextView parentText;
        
        public final CheckBox checkBox;
        
        public final CircularImageView avatar;
        
        public final CustomClickTextView roomText;
        
        public AttendanceModeHolder(final View view) {
            super(view);
            final CustomClickTextView view2 = (CustomClickTextView)view.findViewById(ViewIds.item_attendance_mode_name);
            this.nameText = view2;
            final CustomClickTextView view3 = (CustomClickTextView)view.findViewById(ViewIds.item_attendance_mode_parent);
            this.parentText = view3;
            final CheckBox view4 = (CheckBox)view.findViewById(ViewIds.item_attendance_mode_cb);
            this.checkBox = view4;
            final int item_attendance_ll = ViewIds.item_attendance_ll;
            final CircularImageView view5 = (CircularImageView)view.findViewById(ViewIds.item_attendance_imv_avatar);
            this.avatar = view5;
            final CustomClickTextView view6 = (CustomClickTextView)view.findViewById(ViewIds.item_attendance_mode_room);
            this.roomText = view6;
            ((ConstraintLayout)view.findViewById(item_attendance_ll)).setOnClickListener(new ItemClickListener(AttendanceModeAdapter.this, this, 0));
        }
    }
}
