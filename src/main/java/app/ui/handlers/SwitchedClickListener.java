/*
 * A click listener whose action is chosen by caseId, with target the screen it acts on. Case 0
 * moves AttendanceDetailActivity's calendar ahead one week. Cases 1 and 6 open a URL through
 * Navigator. Case 2 starts EditMediaActivity with the selected media. Case 3 notifies the dialog's
 * listener. Case 4 opens RequestAccessFragment from LoginFragment. Case 5 shows the diary
 * start-time picker. Any other id only null-checks a BindingHolder's binding.
 */
package app.ui.handlers;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.base.BaseFragment;
import app.childdetail.ChildDetailMenuDialog;
import app.config.UiUtils;
import app.config.NavigatorHolder.Navigator;
import app.datetime.DateUtils2;
import app.login.LoginFragment;
import app.requestaccess.RequestAccessFragment;
import app.resources2.ViewIds;
import app.selection.MediaFragment;
import app.widget.BindingHolder;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.attendancedetail.AttendanceDetailActivity;
import au.com.dortelio.ui.norrotia.NorroTiaActivity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ui.KotlinIntrinsics;

public final class SwitchedClickListener implements View.OnClickListener {
	public final int caseId;

	public final Object target;

	@Override
	public final void onClick(View view) {
		switch (this.caseId) {
			// Java matches case labels whatever their order, so this default still handles only
			// ids other than 0 to 6.
			default: {
				BindingHolder bindingHolder = (BindingHolder) this.target;
				KotlinIntrinsics.checkNotNullParameter(bindingHolder, "this$0");
				KotlinIntrinsics.checkNotNull(bindingHolder.binding);
				return;
			}
			case 6: {
				// Passes the activity's getWebUrl() value as the address, with an empty second
				// argument.
				TimelinePdfViewActivity timelinePdfViewActivity = (TimelinePdfViewActivity) this.target;
				KotlinIntrinsics.checkNotNullParameter(timelinePdfViewActivity, "this$0");
				Navigator.openPdfOrWebUrl(timelinePdfViewActivity, timelinePdfViewActivity.getWebUrl(), "");
				return;
			}
			case 5: {
				AddDalveLixActivity addDalveLixActivity = (AddDalveLixActivity) this.target;
				KotlinIntrinsics.checkNotNullParameter(addDalveLixActivity, "this$0");
				Date date = null;
				// The start time picker is bounded by the end time when one is set
				CharSequence text = ((CustomEditText) addDalveLixActivity.findCachedView(ViewIds.staff_diary_add_tv_end_time)).getText();
				// The ternary gives 0 only when the end-time text is non-empty, so an empty field
				// leaves date null and the picker unbounded.
				if ((text == null || text.length() == 0 ? 1 : 0) == 0) {
					Editable text2 = ((CustomEditText) addDalveLixActivity.findCachedView(ViewIds.staff_diary_add_tv_end_time)).getText();
					String str = text2 == null ? null : text2.toString();
					long millis = DateUtils2.parseToMillis(str, "yyyy-MM-dd HH:mm");
					// Only a non-negative parse result becomes the bound. Otherwise date stays
					// null.
					if (millis > -1l) {
						date = new Date(millis);
					}
				}
				UiUtils.showDatePicker(addDalveLixActivity, (CustomEditText) addDalveLixActivity.findCachedView(ViewIds.staff_diary_add_tv_start_time), null, date, true, true, true, null, 768);
				return;
			}
			case 4: {
				BaseFragment loginFragment = (LoginFragment) this.target;
				KotlinIntrinsics.checkNotNullParameter(loginFragment, "this$0");
				loginFragment.openFragment(new RequestAccessFragment(), true);
				return;
			}
			case 3: {
				ChildDetailMenuDialog childDetailMenuDialog = (ChildDetailMenuDialog) this.target;
				KotlinIntrinsics.checkNotNullParameter(childDetailMenuDialog, "this$0");
				// A null listener skips the callback, but f4(false, false) still runs.
				ChildDetailMenuDialog.MenuListener listener = childDetailMenuDialog.listener;
				if (listener != null) {
					listener.openChildDocuments();
				}
				childDetailMenuDialog.f4(false, false);
				return;
			}
			case 2: {
				// Request code 108 lets the activity match this launch when its result comes back.
				// selectedMedia must be Serializable, or the cast throws.
				MediaFragment mediaFragment = (MediaFragment) this.target;
				KotlinIntrinsics.checkNotNullParameter(mediaFragment, "this$0");
				ComponentActivity activity = mediaFragment.requireActivity();
				List<MediaEntity> selectedMedia = mediaFragment.selectedMedia;
				Intent intent = new Intent(activity, EditMediaActivity.class);
				intent.putExtra("intent_camera_show_video", true);
				intent.putExtra("intent_camera_media_selected", (Serializable) selectedMedia);
				activity.startActivityForResult(intent, 108);
				return;
			}
			case 1: {
				NorroTiaActivity norroTiaActivity = (NorroTiaActivity) this.target;
				KotlinIntrinsics.checkNotNullParameter(norroTiaActivity, "this$0");
				// Both arguments are empty strings.
				Navigator.openPdfOrWebUrl(norroTiaActivity, "", "");
				return;
			}
			case 0: {
				AttendanceDetailActivity attendanceDetailActivity = (AttendanceDetailActivity) this.target;
				KotlinIntrinsics.checkNotNullParameter(attendanceDetailActivity, "this$0");
				Calendar calendar = attendanceDetailActivity.mCal;
				if (calendar != null) {
					// Field 3 is Calendar.WEEK_OF_YEAR, so each click adds one week before the
					// labels are redrawn.
					calendar.add(3, 1);
					attendanceDetailActivity.refreshDateLabels(true);
					return;
				} else {
					// An unset mCal is reported through throwUninitializedProperty. The throw null
					// after it makes sure this path never returns normally.
					KotlinIntrinsics.throwUninitializedProperty("mCal");
					throw null;
				}
			}
		}
	}

	public SwitchedClickListener(int ID, Object obj) {
		this.caseId = ID;
		this.target = obj;
	}
}
