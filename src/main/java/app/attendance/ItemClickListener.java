/*
 * Shared row-click handler for four list adapters, where `kind` decides which adapter and holder
 * types `parent` and `holder` are cast to. Kind 0 toggles attendance selection and reports it
 * through local broadcasts. Kind 1 forwards a comment click to the adapter's listener. Kind 2
 * toggles a related post's selected flag. Any other kind toggles people and every other person in
 * the same room. Each branch reads the item at the holder's current adapter position at click
 * time, not the position it had when bound.
 */
package app.attendance;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.media.CommentAdapter;
import app.postselect.RelatedPostAdapter;
import app.privitix.PeopleAdapter;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(BaseListAdapter adapter, RecyclerView.ViewHolder viewHolder, int n) {
        this.kind = n;
        this.parent = adapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View object) {
        int n = this.kind;
        // Only the people branch uses this counter, to track the list index while iterating.
        int index = 0;
        BaseListAdapter baseListAdapter = this.parent;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (n) {
            case 0: {
                AttendanceModeAdapter attendanceModeAdapter = (AttendanceModeAdapter)baseListAdapter;
                AttendanceModeAdapter.AttendanceModeHolder attendanceModeHolder = (AttendanceModeAdapter.AttendanceModeHolder)viewHolder;
                ReportEntity reportEntity = (ReportEntity)attendanceModeAdapter.items.get(attendanceModeHolder.getAbsoluteAdapterPosition());
                String signOutParentId = reportEntity.getSignOutParentId();
                // Rows that already have a sign-out parent id ignore taps, so signed-out children
                // can never be selected.
                if ((signOutParentId == null || signOutParentId.length() == 0 ? 1 : 0) == 0) {
                    return;
                }
                ArrayList<ReportEntity> selected = attendanceModeAdapter.selected;
                // A tap is ignored when its signed-in state differs from the first selected row.
                // For example, with a signed-in child selected, tapping a child who is not signed
                // in does nothing, while another signed-in child is added.
                if (selected.size() != 0) {
                    ReportEntity first = selected.get(0);
                    if (AttendanceModeAdapter.isSignedIn(first) != AttendanceModeAdapter.isSignedIn(reportEntity)) {
                        return;
                    }
                }
                CompoundButton checkBox = attendanceModeHolder.checkBox;
                // The checkbox is flipped first, and its new state then decides whether the record
                // is added to or removed from `selected`.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    selected.add(reportEntity);
                    reportEntity.setChecked(true);
                    // Only a newly ticked child triggers this broadcast. It carries the child id,
                    // the child's name and the adapter's `parentId`.
                    Intent intent = new Intent("intent_filter_child_checked");
                    intent.putExtra("intent_attendance_sign_out", reportEntity.getChildId());
                    intent.putExtra("intent_attendance_child_name", reportEntity.getChild());
                    intent.putExtra("intent_attendance_parent_id", attendanceModeAdapter.parentId);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(attendanceModeAdapter.getContext()).sendBroadcast(intent);
                } else {
                    reportEntity.setChecked(false);
                    selected.remove(reportEntity);
                }
                // The mode broadcast sends true when the selected rows are signed in. Clearing the
                // last selection sends nothing, so receivers keep the last value they got.
                if (selected.size() > 0) {
                    Intent intent = new Intent("intent_filter_attendance");
                    ReportEntity first = selected.get(0);
                    intent.putExtra("intent_attendance_sign_out", AttendanceModeAdapter.isSignedIn(first));
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(attendanceModeAdapter.getContext()).sendBroadcast(intent);
                }
                break;
            }
            case 1: {
                CommentAdapter commentAdapter = (CommentAdapter)baseListAdapter;
                CommentAdapter.CommentViewHolder commentViewHolder = (CommentAdapter.CommentViewHolder)viewHolder;
                OnItemClickListener onItemClickListener = commentAdapter.listener;
                if (onItemClickListener != null) {
                    // The listener gets the adapter position, the clicked view and the item at
                    // that position. Without a listener the click is dropped.
                    Object item = commentAdapter.items.get(commentViewHolder.getAdapterPosition());
                    onItemClickListener.onItemClick(commentViewHolder.getAdapterPosition(), object, item);
                }
                break;
            }
            case 2: {
                RelatedPostAdapter relatedPostAdapter = (RelatedPostAdapter)baseListAdapter;
                RelatedPostAdapter.RelatedPostViewHolder itemViewHolder = (RelatedPostAdapter.RelatedPostViewHolder)viewHolder;
                MediaEntity mediaEntity = (MediaEntity)relatedPostAdapter.items.get(itemViewHolder.getAdapterPosition());
                // Flips the tapped post's flag first. If the adapter holds a different selected
                // entity, that entity's flag is cleared.
                mediaEntity.setSelected(!mediaEntity.isSelected());
                BaseEntity selectedEntity = relatedPostAdapter.selectedEntity;
                if (selectedEntity != null && !Objects.equals(selectedEntity.getId(), mediaEntity.getId())) {
                    MediaEntity previous = relatedPostAdapter.selectedEntity;
                    previous.setSelected(false);
                }
                // A full refresh redraws both the tapped row and any row that was cleared.
                relatedPostAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                PeopleAdapter peopleAdapter = (PeopleAdapter)baseListAdapter;
                PeopleAdapter.PersonViewHolder personViewHolder = (PeopleAdapter.PersonViewHolder)viewHolder;
                // People are only toggled when the adapter is not `selectable`, the shown list is
                // non-empty and the holder still has a valid position (0 or more).
                if (!peopleAdapter.selectable) {
                    List<UserEntity> shown = peopleAdapter.shownEntities;
                    if ((shown != null && !shown.isEmpty() ? 0 : 1) == 0 && personViewHolder.getAdapterPosition() >= 0) {
                        List<UserEntity> list = peopleAdapter.shownEntities;
                        UserEntity userEntity = list.get(personViewHolder.getAdapterPosition());
                        userEntity.setChecked(!userEntity.isChecked());
                        List<UserEntity> list1 = peopleAdapter.shownEntities;
                        Iterator<UserEntity> iterator = list1.iterator();
                        while (iterator.hasNext()) {
                            int next = index + 1;
                            UserEntity other = iterator.next();
                            // every entity in the same room follows the clicked one
                            if (Objects.equals(other.getRoomId(), userEntity.getRoomId())) {
                                // `Objects.equals` treats two null room ids as equal, so people
                                // without a room move together. Each matching index is notified
                                // separately, and the clicked person is among them.
                                other.setChecked(userEntity.isChecked());
                                peopleAdapter.notifyItemChanged(index);
                            }
                            index = next;
                        }
                    }
                }
                break;
            }
        }
    }

    public final RecyclerView.ViewHolder holder;

    public final BaseListAdapter parent;

    public final int kind;

}
