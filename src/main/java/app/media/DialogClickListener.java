/*
 * Handles a dialog confirmation in one of two ways, chosen by the type passed at construction.
 * Type 0, on the post detail screen, removes the comment from the list adapter at once, then sends
 * a delete request with the user id, token, comment id, post id and centre id.
 * DeleteCommentCallback reports that outcome to the presenter's view. Any other type, on the staff
 * check-in screen, sends a sign-in status update for the given room, and StaffCheckInCallback
 * handles the reply. In each branch, activity and entity must be of the classes that branch casts
 * them to.
 */
package app.media;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.analytics.UserSession;
import staffcheckin.StaffCheckInCallback;
import staffcheckin.StaffCheckInPresenter;
import staffcheckin.StaffCheckInView;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import adapter.JsonUtils;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.postdetails.PostDetailActivity;
import au.com.dortelio.ui.staffcheckin.StaffCheckInActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import java.util.Locale;

import ui.KotlinIntrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final BaseViewModelActivity activity;
	public final BaseEntity entity;
	/**
	 * Type 0 selects comment deletion; every other value selects staff sign-in.
	 */
	public final int type;

	public DialogClickListener(BaseViewModelActivity activity, BaseEntity baseEntity, int i) {
		this.type = i;
		this.activity = activity;
		this.entity = baseEntity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		String str = "";
		switch (type) {
			case 0:
				PostDetailActivity postDetailActivity = (PostDetailActivity) activity;
				CommentEntity comment = (CommentEntity) entity;
				int i2 = PostDetailActivity.ZERO_POS;
				KotlinIntrinsics.checkNotNullParameter(postDetailActivity, "this$0");
				KotlinIntrinsics.checkNotNullParameter(comment, "$comment");
				((SwipeListView) postDetailActivity.findCachedView(ViewIds.details_recycler_view)).closeOpenedItems();
				CommentAdapter commentAdapter = postDetailActivity.mAdapter;
				if (commentAdapter != null) {
					// The row leaves the shown list before the request is sent, so it disappears
					// without waiting for the server.
					commentAdapter.items.remove(comment);
					commentAdapter.g();
					MediaPresenter presenter = postDetailActivity.getPresenter();
					String id = comment.getId();
					BaseEntity baseEntity = postDetailActivity.currentMedia;
					// currentMedia supplies the post id and must already be set when the dialog is
					// confirmed.
					KotlinIntrinsics.checkNotNull(baseEntity);
					String id2 = baseEntity.getId();
					JsonObject jsonObject = new JsonObject();
					SharedPreferences sharedPreferences = AppPrefs.preferences;
					String string = sharedPreferences != null ? sharedPreferences.getString("pref_user_id", "") : null;
					if (string == null) {
						// Each preference read falls back to an empty string when the store or key
						// is missing.
						string = str;
					}
					jsonObject.addProperty("UserId", string);
					SharedPreferences sharedPreferences2 = AppPrefs.preferences;
					String string2 = sharedPreferences2 != null ? sharedPreferences2.getString("pref_user_tkn", "") : null;
					if (string2 == null) {
						string2 = str;
					}
					jsonObject.addProperty("Token", string2);
					jsonObject.addProperty("Id", id);
					jsonObject.addProperty("PostId", id2);
					SharedPreferences sharedPreferences3 = AppPrefs.preferences;
					String string3 = sharedPreferences3 != null ? sharedPreferences3.getString("pref_centre_id", str) : null;
					if (string3 != null) {
						str = string3;
					}
					// The request body comes from JsonUtils.addPropertyAndWrap, given the filled
					// object, the centre id and the key "comment".
					new DataApiClient().dataApi.deleteMediaComment(JsonUtils.addPropertyAndWrap(jsonObject, "CentreId", str, "comment", jsonObject)).enqueue(new DeleteCommentCallback(presenter));
					return;
				}
				// Without an adapter, the branch ends by throwing an error naming mAdapter as the
				// uninitialised property.
				KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
				throw null;
			default:
				StaffCheckInActivity staffCheckInActivity = (StaffCheckInActivity) activity;
				RoomEntity roomEntity = (RoomEntity) entity;
				int i3 = StaffCheckInActivity.INITIAL_POSITION;
				KotlinIntrinsics.checkNotNullParameter(staffCheckInActivity, "this$0");
				// The activity's loading state is hidden, then shown again through the presenter's
				// view while the status request runs.
				staffCheckInActivity.hideLoading();
				StaffCheckInPresenter presenter2 = staffCheckInActivity.getPresenter();
				KotlinIntrinsics.checkNotNullParameter(roomEntity, "room");
				StaffCheckInView staffCheckInView = (StaffCheckInView) presenter2.view;
				if (staffCheckInView != null) {
					staffCheckInView.showLoading();
				}
				JsonObject jsonObject2 = new JsonObject();
				jsonObject2.addProperty("Token", UserSession.getToken());
				jsonObject2.addProperty("StaffId", UserSession.getUserId());
				jsonObject2.addProperty("RoomId", roomEntity.getId());
				jsonObject2.addProperty("RoomName", roomEntity.getRoomName());
				jsonObject2.addProperty("CentreId", UserSession.getCentreId());
				jsonObject2.addProperty("StaffName", UserSession.getUsername());
				Locale locale = Locale.US;
				KotlinIntrinsics.checkNotNullExpressionValue(locale, "US");
				String lowerCase = "SIGNIN".toLowerCase(locale);
				KotlinIntrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
				jsonObject2.addProperty("Status", lowerCase);
				JsonObject jsonObject3 = new JsonObject();
				// StaffCheckInCallback receives the presenter and the room so it can act on the
				// reply for that room.
				f20.d(jsonObject3, "status", jsonObject2).dataApi.updateStaffStatus(jsonObject3).enqueue(new StaffCheckInCallback(presenter2, roomEntity));
				return;
		}
	}
}
