/*
 * Routes a list row or button click to one of several screens' handlers, chosen by the kind code
 * given at construction. The two stored objects are the adapter, holder, fragment or entity that
 * the chosen branch casts back and reads when the click fires, so each kind must be built with its
 * matching pair. The list branches read the clicked row from the adapter's items at the holder's
 * current adapter position. They then notify a listener, flip a flag and refresh that row, or open
 * another screen with an Intent.
 */
package app.evacuation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.preview.PreviewActivity;

import app.base.BaseListAdapter;
import app.altaza.LearningOutcomeAdapter;
import listener.OnItemClickListener;
import app.home.RoomFilterAdapter;
import app.privatenote2.NoteMediaAdapter;
import j7.SchoolingOnlineAdapter;
import app.staffprofile.StaffDetailFragment;
import report.ReportAdapter;
import ui.KotlinIntrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 5 select the cases below, and any other value falls to the
     * staff timeline branch. A pair of the wrong types fails with ClassCastException only at click
     * time.
     */
    public final int kind;
    /**
     * The object the branch casts first: an adapter, a view holder or the staff fragment,
     * depending on kind.
     */
    public final Object first;
    /**
     * The partner object: a view holder, the adapter, or the entity bound when the listener was
     * built.
     */
    public final Object second;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EvacuationAdapter adapter = (EvacuationAdapter) this.first;
                EvacuationAdapter.EvacuationViewHolder evacuationHolder = (EvacuationAdapter.EvacuationViewHolder) this.second;
                KotlinIntrinsics.f(adapter, "this$0");
                KotlinIntrinsics.f(evacuationHolder, "this$1");
                // The item is looked up at click time rather than captured at bind time, so the
                // row's current position decides which user is sent.
                Object userItem = adapter.items.get(evacuationHolder.getAdapterPosition());
                KotlinIntrinsics.e(userItem, "adapterItems[adapterPosition]");
                UserEntity entity = (UserEntity) userItem;
                OnItemClickListener onItemClickListener = adapter.listener;
                KotlinIntrinsics.c(onItemClickListener);
                KotlinIntrinsics.e(view, "it");
                // The position argument is always 0 here, not the row index; the listener gets the
                // user itself.
                onItemClickListener.onItemClick(0, view, entity);
                return;
            case 1:
                RoomFilterAdapter roomAdapter = (RoomFilterAdapter) this.first;
                RoomEntity room = (RoomEntity) this.second;
                KotlinIntrinsics.f(roomAdapter, "this$0");
                KotlinIntrinsics.f(room, "$this_apply");
                RoomFilterAdapter.RoomFilterListener roomFilterListener = roomAdapter.listener2;
                // With no room listener attached, the click is ignored.
                if (roomFilterListener != null) {
                    roomFilterListener.onRoomSelected(room);
                    return;
                }
                return;
            case 2:
                LearningOutcomeAdapter.LearningOutcomeViewHolder outcomeHolder = (LearningOutcomeAdapter.LearningOutcomeViewHolder) this.first;
                LearningOutcomeAdapter outcomeAdapter = (LearningOutcomeAdapter) this.second;
                int viewType = LearningOutcomeAdapter.LearningOutcomeViewHolder.VIEW_TYPE;
                KotlinIntrinsics.f(outcomeHolder, "this$0");
                KotlinIntrinsics.f(outcomeAdapter, "this$1");
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row is being
                // removed or laid out, so this guard stops an out-of-range get.
                if (outcomeHolder.getAdapterPosition() >= 0) {
                    Object outcomeItem = outcomeAdapter.items.get(outcomeHolder.getAdapterPosition());
                    KotlinIntrinsics.e(outcomeItem, "adapterItems[adapterPosition]");
                    OutcomeEntity outcome = (OutcomeEntity) outcomeItem;
                    // Flipping the flag in the entity and then calling notifyItemChanged makes the
                    // adapter rebind only this row, so the row's look follows the stored state.
                    outcome.setSelected(!outcome.isSelected());
                    outcomeAdapter.notifyItemChanged(outcomeHolder.getAdapterPosition());
                    return;
                }
                return;
            case 3:
                NoteMediaAdapter noteMediaAdapter = (NoteMediaAdapter) this.first;
                NoteMediaAdapter.MediaViewHolder mediaViewHolder = (NoteMediaAdapter.MediaViewHolder) this.second;
                int defaultType = NoteMediaAdapter.MediaViewHolder.DEFAULT_TYPE;
                KotlinIntrinsics.f(noteMediaAdapter, "this$0");
                KotlinIntrinsics.f(mediaViewHolder, "this$1");
                Context context = noteMediaAdapter.getContext();
                int mediaPosition = mediaViewHolder.getAdapterPosition();
                Intent intent = new Intent(context, PreviewActivity.class);
                // The preview receives the adapter's mediaUrl value, a flag marking it as not
                // local, and the tapped position, each under a plain string key.
                intent.putExtra("intent_preview_media", noteMediaAdapter.mediaUrl);
                intent.putExtra("intent_preview_is_local", false);
                intent.putExtra("intent_preview_media_post", mediaPosition);
                context.startActivity(intent);
                return;
            case 4:
                ReportAdapter reportAdapter = (ReportAdapter) this.first;
                ReportAdapter.ViewHolder reportHolder = (ReportAdapter.ViewHolder) this.second;
                int reportDefault = ReportAdapter.ViewHolder.defaultValue;
                KotlinIntrinsics.f(reportAdapter, "this$0");
                KotlinIntrinsics.f(reportHolder, "this$1");
                Object instance = reportAdapter.items.get(reportHolder.getAdapterPosition());
                KotlinIntrinsics.e(instance, "adapterItems[adapterPosition]");
                BaseEntity baseEntity = (ReportEntity) instance;
                // The toggle and refresh happen before the listener check, so unchecking a report
                // updates the row but notifies nobody.
                baseEntity.setChecked(!baseEntity.isChecked());
                reportAdapter.notifyItemChanged(reportHolder.getAdapterPosition());
                // Only a change to checked reaches the listener, again with position 0 and the
                // entity.
                if (baseEntity.isChecked()) {
                    OnItemClickListener reportListener = reportAdapter.listener;
                    if (reportListener != null) {
                        KotlinIntrinsics.e(view, "it");
                        reportListener.onItemClick(0, view, baseEntity);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                SchoolingOnlineAdapter schoolingAdapter = (SchoolingOnlineAdapter) this.first;
                SchoolingOnlineAdapter.VideoViewHolder schoolingOnlineViewHolder = (SchoolingOnlineAdapter.VideoViewHolder) this.second;
                int schoolingDefault = 0;
                KotlinIntrinsics.f(schoolingAdapter, "this$0");
                KotlinIntrinsics.f(schoolingOnlineViewHolder, "this$1");
                // The listener here is the adapter's activity field. Unlike the other list
                // branches, it receives the real adapter position together with the feeds item.
                OnItemClickListener schoolingListener = schoolingAdapter.activity;
                if (schoolingListener != null) {
                    Object schoolingItem = schoolingAdapter.feeds.get(schoolingOnlineViewHolder.getAdapterPosition());
                    KotlinIntrinsics.e(view, "it");
                    schoolingListener.onItemClick(schoolingOnlineViewHolder.getAdapterPosition(), view, schoolingItem);
                    return;
                }
                return;
            default:
                StaffDetailFragment fragment = (StaffDetailFragment) this.first;
                UserEntity staff = (UserEntity) this.second;
                int defaultIndex = StaffDetailFragment.DEFAULT_INDEX;
                KotlinIntrinsics.f(fragment, "this$0");
                // Any kind not matched above lands here. The staff entity's id and name become the
                // timeline filter and title extras for MainActivity, and the Intent is handed to
                // the fragment's d4.
                Intent timelineIntent = new Intent(fragment.getActivityOrThrow(), MainActivity.class);
                timelineIntent.putExtra("intent_timeline_filter", staff.getId());
                timelineIntent.putExtra("intent_timeline_title", staff.getName());
                fragment.d4(timelineIntent);
                return;
        }
    }
}
