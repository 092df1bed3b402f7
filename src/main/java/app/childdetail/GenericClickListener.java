/*
 * Handles a click in one of two ways chosen by kind. Kind 0 opens PreviewActivity for a note's
 * media URL from a ChildDailyInfoFragment. Any other kind shows the attendance dialog of a
 * WelreVanDetailsActivity for a staff list. Because owner and payload are untyped, callers must
 * pair them with kind exactly as the casts below expect.
 */
package app.childdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.ui.preview.PreviewActivity;
import au.com.dortelio.ui.staffmeetings.details.WelreVanDetailsActivity;

import java.util.ArrayList;

public final class GenericClickListener implements View.OnClickListener {
	public final int kind; // 0 = note media preview, otherwise attendance
	public final Object owner;   // fragment (ChildDailyInfoFragment) or activity (WelreVanDetailsActivity)
	public final Object payload; // note entity or staffs list

	@Override
	public final void onClick(View view) {
		 switch (kind) { 
			case 0: {
				// If owner or payload does not match kind, these casts fail with a
				// ClassCastException.
				ChildDailyInfoFragment fragment = (ChildDailyInfoFragment) owner;
				ReportEntity note = (ReportEntity) payload;

				final ChildDailyInfoFragment thiz = fragment;
				xm.i_2.f(thiz, "this$0");
				xm.i_2.f(note, "$note");
				Context context = thiz.getActivityOrThrow();
				String attachUrl = note.getMediaUrl();

				Intent intent = new Intent(context, PreviewActivity.class);
				intent.putExtra("intent_preview_media", attachUrl);
				// The media is passed as a remote URL, with is_local false and a fixed index of 0.
				intent.putExtra("intent_preview_is_local", false);
				intent.putExtra("intent_preview_media_post", 0);
				context.startActivity(intent);
				break;
			}
			default: {
				final WelreVanDetailsActivity activity = (WelreVanDetailsActivity) owner;
				final ArrayList staffs = (ArrayList) payload;
				xm.i_2.f(activity, "this$0");
				xm.i_2.f(staffs, "$staffs");
				// The staff list from the payload is passed on, titled with
				// R.string.title_attendance.
				activity.showAttendanceDialog(R.string.title_attendance, staffs);
				break;
			}
		}
	}

	public GenericClickListener(int kind, Object owner, Object payload) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}
}
