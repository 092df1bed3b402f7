/*
 * Renders comments on a post as RecyclerView rows with author name, relative time, avatar, text,
 * attached media and like count. Most display decisions read shared preferences at bind time: the
 * configured logo, centre id, user type and user id. Changes to those preferences therefore show
 * on the next bind. The hosting activity serves as context, media host and item click listener.
 * Each row holder attaches separate click listeners for delete, the like button and the like
 * count, each given this adapter and the holder.
 */
package app.media;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.ItemClickListener;
import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.events.ViewHolderClickListener;
import app.config.UiUtils;
import app.formdetails.FormClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import text.KotlinStringReplacer;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.MediaView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.KotlinIntrinsics;

public final class CommentAdapter extends BaseListAdapter {
	/**
	 * Read once at construction, with an empty string when preferences or the key are missing. It
	 * marks which rows were written by someone else for parent or unset user types.
	 */
	public final String currentUserId;

	public CommentAdapter(BaseActivity act, ArrayList list) {
		KotlinIntrinsics.checkNotNullParameter(act, "act");
		this.ctx = act;
		setItems(list);
		SharedPreferences sharedPreferences = AppPrefs.preferences;
		String string = sharedPreferences == null ? null : sharedPreferences.getString("pref_user_id", "");
		this.currentUserId = string == null ? "" : string;
		// The activity must implement OnItemClickListener, or the constructor throws
		// ClassCastException.
		this.listener = (OnItemClickListener) act;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
		CommentEntity commentEntity = (CommentEntity) this.items.get(position);
		commentViewHolder.usernameView.setText(commentEntity.getUsername());
		BaseEntity.DateEntity dateAdded = commentEntity.getDateAdded();
		// Every comment must carry a date added; binding one without it fails here.
		KotlinIntrinsics.checkNotNull(dateAdded);
		String timeAgo = dateAdded.getTimeAgo(getContext());
		commentViewHolder.timeView.setText(timeAgo);
		String str = "-";
		SharedPreferences sharedPreferences = AppPrefs.preferences;
		// A missing store or value falls back to "-", which is non-empty, so the logo branch is
		// taken unless the stored value is empty.
		String string = sharedPreferences == null ? null : sharedPreferences.getString("PREF_CONFIG_FEATURE_LOGO", "-");
		if (string != null) {
			str = string;
		}
		CircularImageView avatarView = commentViewHolder.avatarView;
		if (str.length() > 0) {
			// With a configured logo, comments without a user or made by the centre show the logo
			boolean showUserAvatar = false;
			// showUserAvatar stays false for a null or empty user id, so such comments never
			// trigger a per-user image load.
			String userId = commentEntity.getUserId();
			if (userId != null && userId.length() != 0) {
				String userId2 = commentEntity.getUserId();
				SharedPreferences sharedPreferences2 = AppPrefs.preferences;
				String centreId = sharedPreferences2 == null ? null : sharedPreferences2.getString("pref_centre_id", "");
				showUserAvatar = !KotlinIntrinsics.areEqual(userId2, centreId == null ? "" : centreId);
			}
			if (showUserAvatar) {
				UiUtils.loadImage(getContext(), avatarView, commentEntity.getUserId(), commentEntity.getUserType(), false);
			} else {
				// The logo setting is read again, converted by toProcessedImageUrl, and loaded
				// into the avatar with Glide without placeholder or error images.
				SharedPreferences sharedPreferences5 = AppPrefs.preferences;
				String string4 = sharedPreferences5 != null ? sharedPreferences5.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
				if (string4 == null) {
					string4 = "-";
				}
				String logoUrl = UiUtils.toProcessedImageUrl(string4);
				UiUtils.loadWithGlide(getContext(), avatarView, logoUrl, null, null);
			}
		} else {
			// With an empty logo setting, every comment shows its author's image, including centre
			// comments.
			UiUtils.loadImage(getContext(), avatarView, commentEntity.getUserId(), commentEntity.getUserType(), false);
		}
		SharedPreferences sharedPreferences3 = AppPrefs.preferences;
		String userType = sharedPreferences3 == null ? null : sharedPreferences3.getString("pref_user_type", "");
		if (userType == null) {
			userType = "";
		}
		// Only parents (compared ignoring case) or an unset user type reach this. The front layout
		// is selected when the comment's author differs from the stored user id. For example,
		// another parent's comment is selected and the viewer's own is not. Other user types never
		// change the selected state here.
		if (userType.length() == 0 || KotlinStringReplacer.equals(userType, "parent", true)) {
			boolean z2 = !KotlinIntrinsics.areEqual(commentEntity.getUserId(), this.currentUserId);
			commentViewHolder.frontLayout.setSelected(z2);
		}
		String comment = commentEntity.getComment();
		CustomClickTextView customClickTextView = commentViewHolder.commentView;
		// Empty or null text hides the view with GONE so the row collapses rather than keeping a
		// blank line.
		if (comment == null || comment.length() == 0) {
			customClickTextView.setVisibility(View.GONE);
		} else {
			customClickTextView.setVisibility(View.VISIBLE);
			customClickTextView.setText(commentEntity.getComment());
		}
		String mediaUrl = commentEntity.getMediaUrl();
		MediaView mediaView = commentViewHolder.mediaView;
		if (mediaUrl == null || mediaUrl.length() == 0) {
			mediaView.setVisibility(View.GONE);
		} else {
			mediaView.setVisibility(View.VISIBLE);
			// The context is cast to BaseActivity for MediaView; this holds because the
			// constructor requires a BaseActivity.
			mediaView.setMedia((BaseActivity) getContext(), commentEntity.getMediaUrl());
		}
		Collection<UserEntity> likedBy = commentEntity.getLikedBy();
		CustomClickTextView customClickTextView2 = commentViewHolder.likeCountView;
		int likeIcon;
		// The count is the size of likedBy. The icon shows "liked" if any liker matches the stored
		// user id, the outlined icon if others liked it but this user did not, and the plain icon
		// when nobody has. For example, three likers including the user show "3" with the liked
		// icon.
		if (likedBy != null && !likedBy.isEmpty()) {
			boolean liked = false;
			Iterator<UserEntity> it = commentEntity.getLikedBy().iterator();
			// The scan stops at the first match. The user id is reread from preferences on each
			// pass, with an empty string when missing.
			while (it.hasNext()) {
				String userId3 = it.next().getUserId();
				SharedPreferences sharedPreferences4 = AppPrefs.preferences;
				String string3 = sharedPreferences4 != null ? sharedPreferences4.getString("pref_user_id", "") : null;
				if (string3 == null) {
					string3 = "";
				}
				if (KotlinIntrinsics.areEqual(userId3, string3)) {
					liked = true;
					break;
				}
			}
			customClickTextView2.setText(String.valueOf(commentEntity.getLikedBy().size()));
			likeIcon = liked ? R.drawable.ic_action_liked : R.drawable.ic_action_like_border;
		} else {
			customClickTextView2.setText("0");
			likeIcon = R.drawable.ic_action_like;
		}
		commentViewHolder.likeButton.setImageResource(likeIcon);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		KotlinIntrinsics.checkNotNullParameter(recyclerView, "parent");
		// attachToRoot is false because RecyclerView adds the row itself; passing the parent still
		// lets the layout's params apply.
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_post_details, recyclerView, false);
		KotlinIntrinsics.checkNotNullExpressionValue(inflate, "view");
		return new CommentViewHolder(inflate);
	}

	/**
	 * The constructor finds each child view once. It registers three click listeners, on the
	 * delete text, the like button and the like count, each receiving this adapter and this holder
	 * so the handler can resolve the row when clicked.
	 */
	public final class CommentViewHolder extends RecyclerView.ViewHolder {
		public static final int zeroValue = 0;
		public final CircularImageView avatarView;
		public final CustomClickTextView usernameView;
		public final CustomClickTextView timeView;
		public final CustomClickTextView commentView;
		public final ConstraintLayout frontLayout;
		public final MediaView mediaView;
		public final CustomImageButton likeButton;
		public final CustomClickTextView likeCountView;

		public CommentViewHolder(View view) {
			super(view);
			CircularImageView circularImageView = (CircularImageView) view.findViewById(ViewIds.post_cmt_imv_avatar);
			KotlinIntrinsics.checkNotNullExpressionValue(circularImageView, "itemView.post_cmt_imv_avatar");
			this.avatarView = circularImageView;
			CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.post_cmt_txt_username);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView, "itemView.post_cmt_txt_username");
			this.usernameView = customClickTextView;
			CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.post_cmt_txt_time);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView2, "itemView.post_cmt_txt_time");
			this.timeView = customClickTextView2;
			CustomClickTextView customClickTextView3 = (CustomClickTextView) view.findViewById(ViewIds.post_cmt_txt_post);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView3, "itemView.post_cmt_txt_post");
			this.commentView = customClickTextView3;
			ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.item_comment_view_front);
			KotlinIntrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.item_comment_view_front");
			this.frontLayout = constraintLayout;
			MediaView mediaView = (MediaView) view.findViewById(ViewIds.post_cmt_media_view);
			KotlinIntrinsics.checkNotNullExpressionValue(mediaView, "itemView.post_cmt_media_view");
			this.mediaView = mediaView;
			CustomImageButton customImageButton = (CustomImageButton) view.findViewById(ViewIds.post_cmt_imv_like);
			KotlinIntrinsics.checkNotNullExpressionValue(customImageButton, "itemView.post_cmt_imv_like");
			this.likeButton = customImageButton;
			CustomClickTextView customClickTextView4 = (CustomClickTextView) view.findViewById(ViewIds.post_cmt_tv_like);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView4, "itemView.post_cmt_tv_like");
			this.likeCountView = customClickTextView4;
			((CustomClickTextView) view.findViewById(ViewIds.item_home_btn_delete)).setOnClickListener(new ViewHolderClickListener(2, this, CommentAdapter.this));
			((CustomImageButton) view.findViewById(ViewIds.post_cmt_imv_like)).setOnClickListener(new ItemClickListener(CommentAdapter.this, this, 1));
			((CustomClickTextView) view.findViewById(ViewIds.post_cmt_tv_like)).setOnClickListener(new FormClickListener(1, CommentAdapter.this, this));
		}
	}

}
