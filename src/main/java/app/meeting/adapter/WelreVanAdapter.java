/*
 * Lists staff in a RecyclerView. The item list holds staff ids, and a parallel list of full names
 * supplies the text for the same position. Binding splits each name into a first name and a
 * surname, then loads the profile image for the id at that position through UiUtils. Both lists
 * are read with the same position, so the names must line up with the ids and be at least as many.
 */
package app.meeting.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomTextView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import text.StringUtils;
import report.ReportUtils;

import java.util.List;

public final class WelreVanAdapter extends BaseListAdapter<String> {

    /**
     * Full names, in the same order as the staff ids passed in as items.
     */
    public final List<String> staffNames;

    public WelreVanAdapter(Context ctx, List<String> staffIds, List<String> staffNames) {
        this.staffNames = staffNames;
        this.ctx = ctx;
        setItems(staffIds);
    }

    public static final class StaffViewHolder extends RecyclerView.ViewHolder {

        public final CustomTextView surnameView, firstNameView;
        public final CircularImageView profileView;

        public StaffViewHolder(final View view) {
            super(view);
            surnameView = view.findViewById(ViewIds.item_meeting_staff_tv_sname);
            firstNameView = view.findViewById(ViewIds.item_meeting_staff_tv_fname);
            profileView = view.findViewById(ViewIds.item_meeting_staff_imv_profile);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final RecyclerView parent, final int viewType) {
        final View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_staff_meeting_staff, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StaffViewHolder viewHolder = (StaffViewHolder) holder;
        final String temp = staffNames.get(position);
        // split the full name into first name and surname at the space
        final int index = StringUtils.indexOf(temp, " ", 6);
        // Text after the found index becomes the surname and text before it the first name; if the
        // index were 4 in "Anna Lee", the surname would be "Lee" and the first name "Anna".
        final String surname = temp.substring(index + 1);
        final String firstName = temp.substring(0, index);
        viewHolder.surnameView.setText(surname);
        viewHolder.firstNameView.setText(firstName);
        UiUtils.loadImage(getContext(), viewHolder.profileView, items.get(position), "staff", false);
    }
}
