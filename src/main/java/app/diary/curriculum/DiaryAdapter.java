/*
 * Binds DiaryEntity rows into the item_curriculum layout for a RecyclerView. Three flags fixed at
 * construction decide which parts of each row show. Each row's clicks go to DiaryItemClickListener
 * and DiaryCheckClickListener with type 0, which read this adapter's items, selectionMode and
 * listener fields. In selection mode a row click toggles the entity's checked flag. Otherwise
 * clicks go to the hosting context as an OnItemClickListener.
 */
package app.diary.curriculum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.ui.view.CustomClickTextView;

import java.util.List;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import listener.OnItemClickListener;

public final class DiaryAdapter extends BaseListAdapter<DiaryEntity> {

	public final LayoutInflater inflater;
	/**
	 * When true, rows add the room names to the title, show a checkbox, and hide avatars, progress
	 * and the post view. DiaryCheckClickListener then toggles checks instead of calling the
	 * listener.
	 */
	public final boolean selectionMode;
	public final boolean showProgress;
	/**
	 * Hides the post view on every row; the post view is also hidden in selection mode or for a
	 * parent user.
	 */
	public final boolean hidePost;

	public DiaryAdapter(Context context, List<DiaryEntity> diaries, boolean showProgress,
	                    boolean selectionMode, boolean hidePost) {
		this.ctx = context;
		setItems(diaries);
		this.selectionMode = selectionMode;
		this.showProgress = showProgress;
		this.hidePost = hidePost;
		this.inflater = LayoutInflater.from(context);
		// The context must implement OnItemClickListener, or this cast throws ClassCastException
		// while the adapter is being built.
		this.listener = (OnItemClickListener) context;
	}

	@Override
	public RecyclerView.ViewHolder k(RecyclerView parent, int viewType) {
		// Inflating with parent and false takes layout params from the RecyclerView but leaves
		// attaching the row to the RecyclerView.
		View view = inflater.inflate(R.layout.item_curriculum, parent, false);
		return new DiaryViewHolder(view);
	}


	@Override
	public void j(RecyclerView.ViewHolder holder, int position) {
		DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
		DiaryEntity diaryEntity = (DiaryEntity) items.get(position);

		// In selection mode the title is the diary title, a newline, the room string resource, ":
		// ", then getStringRooms(). Avatars get null staff ids in that mode.
		String title = selectionMode ?
					diaryEntity.getTitle() + "\n" + getContext().getString(R.string.room) + ": " +
					diaryEntity.getStringRooms() :
					diaryEntity.getTitle();
		UiUtils.showAvatars(getContext(), inflater,
					diaryViewHolder.titleView,
					diaryViewHolder.avatarLayout,
					title,
					selectionMode ? null : diaryEntity.getArrayStaffIds());

		// Progress appears only when progress display is on, the diary has no custom value and
		// selection mode is off. Both views are set to GONE in every other case, because a
		// recycled holder may still show them from an earlier row.
		if (showProgress && diaryEntity.getCustom() == null && !selectionMode) {
			diaryViewHolder.progressBar.setVisibility(View.VISIBLE);
			diaryViewHolder.percentView.setVisibility(View.VISIBLE);
			diaryViewHolder.progressBar.setProgress(diaryEntity.getCompleted());
			// getCompleted() drives both the bar and the label; a value of 40 gives progress 40
			// and the text "40%".
			diaryViewHolder.percentView.setText(String.format("%s%%", diaryEntity.getCompleted()));
		} else {
			diaryViewHolder.progressBar.setVisibility(View.GONE);
			diaryViewHolder.percentView.setVisibility(View.GONE);
		}

		if (selectionMode) {
			diaryViewHolder.checkBox.setVisibility(View.VISIBLE);
			diaryViewHolder.checkBox.setChecked(diaryEntity.isChecked());
		} else {
			diaryViewHolder.checkBox.setVisibility(View.GONE);
		}

		// The post view shows only when none of selection mode, a parent user or hidePost applies.
		int visibility = selectionMode || UiUtils.isParentUser() || hidePost
					? View.GONE
					: View.VISIBLE;
		diaryViewHolder.postView.setVisibility(visibility);
	}


	/**
	 * Looks up the row's child views once per holder and attaches both click listeners, so binding
	 * only updates contents and visibility.
	 */
	public final class DiaryViewHolder extends RecyclerView.ViewHolder {

		public final CustomClickTextView titleView;
		public final CheckBox checkBox;
		public final CustomClickTextView postView;
		public final CustomClickTextView percentView;
		public final ProgressBar progressBar;
		public final LinearLayout avatarLayout;

		public DiaryViewHolder(View itemView) {
			super(itemView);

			titleView = (CustomClickTextView) itemView.findViewById(ViewIds.item_curriculum_tv);
			checkBox = (CheckBox) itemView.findViewById(ViewIds.item_curriculum_cb_check);
			percentView = (CustomClickTextView) itemView.findViewById(ViewIds.item_curriculum_tv_percent);
			progressBar = (ProgressBar) itemView.findViewById(ViewIds.item_curriculum_percent);
			avatarLayout = (LinearLayout) itemView.findViewById(ViewIds.item_curriculum_ll_avatar);
			postView = (CustomClickTextView) itemView.findViewById(ViewIds.item_curriculum_tv_post);

			((CustomClickTextView) itemView.findViewById(ViewIds.item_curriculum_tv_post)).setOnClickListener(
						new DiaryItemClickListener(DiaryAdapter.this, this, 0)
			);
			((ConstraintLayout) itemView.findViewById(ViewIds.item_curriculum_ll)).setOnClickListener(
						new DiaryCheckClickListener(DiaryAdapter.this, this, 0)
			);
		}
	}
}
