/*
 * Renders one roster page as a list framed by two extra rows. Position 0 is a header listing the
 * responsible persons by session, the last position is a note row, and the positions between show
 * items offset by one. getItemCount adds the two rows to the filtered size, getItemViewType turns
 * a position into type 1, 2 or 0, and onCreateViewHolder inflates the matching layout. A single
 * RosterViewHolder class looks up the views of all three layouts, so each row type reads only the
 * fields its own layout provides. Body rows are room headings, staff entries in a staff filter, or
 * shift entries with room, shift, lunch and qualification details.
 */
package app.roster;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.HomePopupEntity;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import cn.i_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RosterAdapter extends BaseListAdapter<BaseEntity> {

    /**
     * Feeds the header row; when it is null or empty the shift container is hidden and the
     * no-responsible-person text is shown instead.
     */
    public final List<RosterEntity> responsibleList;
    /**
     * Built once and reused both for row layouts and for every shift view added to the header on
     * each bind.
     */
    public final LayoutInflater inflater;
    /**
     * Text for the note row; it is shown only when non-empty and a non-empty stored user type
     * passes the check in the note binding.
     */
    public final String sessionFilter;

    public RosterAdapter(final Context ctx,
                         final RosterFragment listener,
                         final ArrayList<BaseEntity> items,
                         final List<RosterEntity> responsibleList,
                         final String sessionFilter) {
        super();

        this.ctx = ctx;
        this.listener = listener;
        this.sessionFilter = sessionFilter;
        setItems(items);
        this.responsibleList = responsibleList;
        final LayoutInflater from = LayoutInflater.from(getContext());
        this.inflater = from;
    }

    // One header row for the responsible persons and one footer row for the note
    @Override
    public int getItemCount() {
        // Example: 5 filtered items give 7 rows, with the header at 0, the items at 1 to 5 and the
        // note at 6; a null list still yields the two fixed rows.
        return (filteredList == null ? 0 : filteredList.size()) + 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        final RosterViewHolder rosterHolder = (RosterViewHolder) holder;
        // Type 1 is the responsible-person header, type 2 the note and type 0 every body row.
        switch (getItemViewType(position)) {
            case 1: {
                if (responsibleList != null && !responsibleList.isEmpty()) {
                    rosterHolder.shiftContainer.setVisibility(View.VISIBLE);
                    // Clearing first keeps a recycled header from piling up shift views from an
                    // earlier bind.
                    rosterHolder.shiftContainer.removeAllViews();
                    for (final RosterEntity shift : responsibleList) {
                        final View shiftView = inflater.inflate(R.layout.layout_roster_shift, null, false);
                        final TextView shiftUserName = (CustomTextView) shiftView.findViewById(ViewIds.item_roster_tv_rp_name);
                        final TextView shiftSession = (CustomTextView) shiftView.findViewById(ViewIds.item_roster_tv_session);
                        final CircularImageView shiftUserAvatar = shiftView.findViewById(ViewIds.item_roster_imv_rp);
                        shiftUserName.setText(shift.getStaff());
                        // The session value gets a fixed English " Session" suffix, not a string
                        // resource.
                        shiftSession.setText(String.format("%s Session", shift.getSession()));
                        UiUtils.loadImage(getContext(), shiftUserAvatar, shift.getStaffId(), "staff", false);
                        // Zero width with weight 1 makes every shift view take an equal share of
                        // the row.
                        shiftView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                        // Mid sessions go second, late sessions go last, the rest first
                        int shiftPosition = 0;
                        // Trace for the shifts early, late, mid: early is appended; late gets
                        // index childCount 1, giving [early, late]; mid gets index 1, giving
                        // [early, mid, late]. Several non-mid, non-late shifts each go in at index
                        // 0, so they end up in reverse order.
                        if (Intrinsics.areEqual(shift.getSession().toLowerCase(Locale.US), "mid")) {
                            shiftPosition = 1;
                        } else if (Intrinsics.areEqual(shift.getSession().toLowerCase(Locale.US), "late")) {
                            shiftPosition = rosterHolder.shiftContainer.getChildCount();
                        }
                        // A view is added at an index only when the container has children,
                        // because an index above the child count, such as 1 for mid, would throw
                        // on an empty container.
                        if (rosterHolder.shiftContainer.getChildCount() > 0) {
                            rosterHolder.shiftContainer.addView(shiftView, shiftPosition);
                        } else {
                            rosterHolder.shiftContainer.addView(shiftView);
                        }
                    }
                } else {
                    rosterHolder.shiftContainer.setVisibility(View.GONE);
                    rosterHolder.noPersonView.setText(R.string.no_responsible_person);
                }
                break;
            }
            case 2: {
                boolean showNote = false;
                // The note stays hidden when sessionFilter is null or empty. A missing preferences
                // object or key gives an empty user type, which also hides it. A non-empty type
                // shows it only when i_2.I with "parent" and true returns false.
                if (sessionFilter != null && sessionFilter.length() != 0) {
                    final SharedPreferences preferences = AppPrefs.preferences;
                    String userType = preferences != null ? preferences.getString("pref_user_type", "") : null;
                    if (userType == null) {
                        userType = "";
                    }
                    showNote = userType.length() != 0 && !i_2.I(userType, "parent", true);
                }
                if (showNote) {
                    rosterHolder.noteView.setVisibility(View.VISIBLE);
                    rosterHolder.noteView.setText(sessionFilter);
                } else {
                    rosterHolder.noteView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // Body rows sit one below their item because of the header, so position 1 reads
                // index 0 of items.
                final BaseEntity item = items.get(position - 1);
                if (item instanceof UserEntity) {
                    // A room object becomes a section heading, and the staff layout is hidden for
                    // that row.
                    if (((UserEntity) item).isRoomObject()) {
                        rosterHolder.headerView.setText(((UserEntity) item).getName());
                        rosterHolder.itemLayout.setVisibility(View.GONE);
                        rosterHolder.headerView.setVisibility(View.VISIBLE);
                    } else {
                        rosterHolder.headerView.setVisibility(View.GONE);
                        rosterHolder.itemLayout.setVisibility(View.VISIBLE);
                        // A checked entry shows its staff name; an unchecked one shows its name.
                        rosterHolder.staffFilterView.setText(item.isChecked() ? ((UserEntity) item).getStaff() : ((UserEntity) item).getName());
                        // Only the staff filter label and the avatar stay visible, and the shift
                        // detail views are hidden.
                        rosterHolder.nameView.setVisibility(View.GONE);
                        rosterHolder.roomView.setVisibility(View.GONE);
                        rosterHolder.shiftView.setVisibility(View.GONE);
                        rosterHolder.lunchView.setVisibility(View.GONE);
                        rosterHolder.qualifyView.setVisibility(View.GONE);
                        rosterHolder.staffFilterView.setVisibility(View.VISIBLE);
                        String id = item.getId();
                        // When the entity id is empty, the staff id is used for the avatar lookup,
                        // for example an id of "" with staff id "17" loads "17".
                        if (id.length() == 0) {
                            id = ((UserEntity) item).getStaffId();
                        }
                        UiUtils.loadImage(getContext(), rosterHolder.avatarView, id, "staff", false);
                    }
                } else {
                    // Every item that is not a UserEntity is treated as a HomePopupEntity by the
                    // casts below. Each visibility is set explicitly because a recycled holder may
                    // still have views hidden from a heading or staff row.
                    rosterHolder.headerView.setVisibility(View.GONE);
                    rosterHolder.staffFilterView.setVisibility(View.GONE);
                    rosterHolder.nameView.setVisibility(View.VISIBLE);
                    rosterHolder.roomView.setVisibility(View.VISIBLE);
                    rosterHolder.shiftView.setVisibility(View.VISIBLE);
                    rosterHolder.lunchView.setVisibility(View.VISIBLE);
                    rosterHolder.qualifyView.setVisibility(View.VISIBLE);
                    rosterHolder.itemLayout.setVisibility(View.VISIBLE);

                    rosterHolder.nameView.setText(((HomePopupEntity) item).getUsername());
                    rosterHolder.roomView.setText(((HomePopupEntity) item).getRoomName());
                    rosterHolder.shiftView.setText(((HomePopupEntity) item).getShift());
                    // The click listener receives this adapter, the item and its adapter position,
                    // which is one more than the item's index.
                    rosterHolder.nameView.setOnClickListener(new PopupClickListener(this, (HomePopupEntity) item, position));
                    // Any of the asthma, first-aid or anaphylaxis flags adds a trailing medication
                    // icon. The else branch clears it so a recycled row does not keep the icon of
                    // an earlier item.
                    if (((HomePopupEntity) item).isAsthma() ||
                            ((HomePopupEntity) item).isFirstAid() ||
                            ((HomePopupEntity) item).isAnaphylaxis()) {
                        rosterHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_medication, 0);
                    } else {
                        rosterHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    final String qualifications = ((HomePopupEntity) item).getQualifications();
                    // A null or empty value shows "-", and lunch below follows the same rule.
                    rosterHolder.qualifyView.setText(qualifications == null || qualifications.length() == 0 ? "-" : ((HomePopupEntity) item).getQualifications());
                    final String lunch = ((HomePopupEntity) item).getLunch();
                    rosterHolder.lunchView.setText(lunch == null || lunch.length() == 0 ? "-" : ((HomePopupEntity) item).getLunch());
                    UiUtils.loadImage(getContext(), rosterHolder.avatarView, ((HomePopupEntity) item).getStaffId(), "staff", false);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        // The layout follows getItemViewType: type 1 is the responsible-person layout, type 2 the
        // note layout and every other type the roster item layout.
        return new RosterViewHolder(
                inflater.inflate(
                        viewType == 1 ?
                                R.layout.item_roster_rp : viewType == 2 ?
                                R.layout.item_roster_note : R.layout.item_roster,
                        parent,
                        false
                )
        );
    }

    @Override
    public int getItemViewType(final int position) {
        // With 7 rows, position 0 gives 1, position 6 gives 2 and positions 1 to 5 give 0; with no
        // items the count is 2, so position 0 gives 1 and position 1 gives 2.
        return position == 0 ? 1 : position == getItemCount() - 1 ? 2 : 0;
    }

    /**
     * One holder serves all three layouts; findViewById returns null for ids missing from the
     * inflated layout, so binding touches only the fields of its row type.
     */
    public final class RosterViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout itemLayout;
        public final CircularImageView avatarView;
        public final CustomClickTextView nameView;
        public final CustomClickTextView lunchView;
        public final CustomClickTextView qualifyView;
        public final CustomClickTextView roomView;
        public final CustomClickTextView shiftView;
        public final CustomClickTextView staffFilterView;
        public final CustomClickTextView headerView;
        public final CustomTextView noteView;
        public final LinearLayout shiftContainer;
        public final CustomTextView noPersonView;

        public RosterViewHolder(final View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(ViewIds.item_roster_ll);
            avatarView = itemView.findViewById(ViewIds.item_roster_imv_avatar);
            nameView = itemView.findViewById(ViewIds.item_roster_tv_name);
            lunchView = itemView.findViewById(ViewIds.item_roster_tv_lunch);
            qualifyView = itemView.findViewById(ViewIds.item_roster_tv_qualify);
            roomView = itemView.findViewById(ViewIds.item_roster_tv_room);
            shiftView = itemView.findViewById(ViewIds.item_roster_tv_shift);
            staffFilterView = itemView.findViewById(ViewIds.item_roster_tv_name_staff_filter);
            headerView = itemView.findViewById(ViewIds.item_roster_tv_header);
            noteView = itemView.findViewById(ViewIds.roster_tv_note);
            shiftContainer = itemView.findViewById(ViewIds.item_roster_rp_ll_shift);
            noPersonView = itemView.findViewById(ViewIds.item_roster_rp_tv);
        }
    }
}
