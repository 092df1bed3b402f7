/*
 * Turns each entry of the child-detail menu into an action for the child held by the given
 * ChildDetailFragment. Most actions build an explicit Intent and start it from the fragment,
 * passing the child's id and name, the whole child entity, or a one-element list under the key
 * intent_injury_child. Two actions instead build a portal URL from the stored centre and user ids
 * and open it in WebViewActivity, and one shows an add-note dialog. Every action except the dialog
 * reads fragment.child and ends in an exception while it is null, so the child must be loaded
 * before the menu is used.
 */
package app.childdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import adapter.StringFormatter;

import app.analytics.CollectionUtils;
import prefs.AppPrefs;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.childdocument.ChildDocumentActivity;
import au.com.dortelio.ui.garnoto.goals.GarnoToActivity;
import au.com.dortelio.ui.childupcomingdays.UpcomingDaysActivity;
import au.com.dortelio.ui.developmentalsummary.list.DevelopmentalSummaryActivity;
import au.com.dortelio.ui.immunisationrecord.BelvelixRecordActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.main.MainActivity;
import au.com.dortelio.ui.medicationdetail.MedicationDetailActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.parentincidentreports.ParentIncidentReportsActivity;
import au.com.dortelio.ui.privatenotes.list.PrivateNoteActivity;

public final class ChildMenuCallback implements ChildDetailMenuDialog.MenuListener {
	/**
	 * Source of the child, the host activity and the string resources for every action; the
	 * callback keeps no other state.
	 */
	public final ChildDetailFragment fragment;

	@Override
	public final void openMedicationDetail() {
		final ChildDetailFragment fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivityOrThrow(), MedicationDetailActivity.class);
		// The child is read twice, once for the id and once for the name, and the activity starts
		// only if both reads succeed.
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else intent.putExtra("intent_injury_child", entity.getId());
		UserEntity child = fragment.child;
		if (child == null) {
			xm.i_2.l("mChild");
			throw null;
		} else {
			intent.putExtra("intent_injury_child_name", child.getName());
			fragment.startActivity(intent);
		}
	}

	@Override
	public final void openChildGoals() {
		final ChildDetailFragment fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivityOrThrow(), GarnoToActivity.class);

		// Only the id is passed here; this screen gets no intent_injury_child_name extra.
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else intent.putExtra("intent_injury_child", entity.getId());

		fragment.startActivity(intent);
	}

	@Override
	public final void openInjuryReport() {
		final ChildDetailFragment fragment = this.fragment;
		final Intent intent = new Intent(fragment.getActivityOrThrow(), InjuryReportActivity.class);
		final UserEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else {
			// The whole UserEntity goes under intent_injury_child, so this receiver must read an
			// entity, not the id String that other actions put under the same key.
			intent.putExtra("intent_injury_child", entity);
			fragment.startActivity(intent);
		}
	}

	@Override
	public final void openBelvelixRecord() {
		final ChildDetailFragment fragment = this.fragment;
		final Intent intent = new Intent(fragment.getActivityOrThrow(), BelvelixRecordActivity.class);
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else {
			// Same id-and-name extras as the medication detail, documents, upcoming days,
			// developmental summary and incident report screens.
			intent.putExtra("intent_injury_child", entity.getId());
			UserEntity child = fragment.child;
			if (child == null) {
				xm.i_2.l("mChild");
				throw null;
			} else {
				intent.putExtra("intent_injury_child_name", child.getName());
				fragment.startActivity(intent);
			}
		}
	}

	@Override
	public final void openChildDocuments() {
		final ChildDetailFragment fragment = this.fragment;
		final Intent intent = new Intent(fragment.getActivityOrThrow(), ChildDocumentActivity.class);
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else {
			intent.putExtra("intent_injury_child", entity.getId());
			UserEntity child = fragment.child;
			if (child == null) {
				xm.i_2.l("mChild");
				throw null;
			} else {
				intent.putExtra("intent_injury_child_name", child.getName());
				fragment.startActivity(intent);
			}
		}
	}

	@Override
	public final void openTimeline() {
		final ChildDetailFragment fragment = this.fragment;
		// The filter is the prefix childid_ plus the child id, so id 1234 gives childid_1234, and
		// the child's name becomes the timeline title.
		StringBuilder sb = new StringBuilder("childid_");
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else {
			String s = sb.append(entity.getId()).toString();
			Intent intent = new Intent(fragment.getActivityOrThrow(), MainActivity.class);
			intent.putExtra("intent_timeline_filter", s);
			UserEntity child = fragment.child;
			if (child == null) {
				xm.i_2.l("mChild");
				throw null;
			} else {
				intent.putExtra("intent_timeline_title", child.getName());
				fragment.startActivity(intent);
			}
		}
	}

	@Override
	public final void openPrivateNotes() {
		final ChildDetailFragment fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivityOrThrow(), PrivateNoteActivity.class);
		UserEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else intent.putExtra("intent_injury_child", entity);
		fragment.startActivity(intent);
	}

	@Override
	public final void openUpcomingDays() {
		final ChildDetailFragment fragment = this.fragment;
		final Intent intent = new Intent(fragment.getActivityOrThrow(), UpcomingDaysActivity.class);
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		intent.putExtra("intent_injury_child", entity.getId());
		UserEntity child = fragment.child;
		if (child == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		intent.putExtra("intent_injury_child_name", child.getName());
		fragment.startActivity(intent);
	}

	@Override
	public final void openOngoingMedication() {
		final ChildDetailFragment fragment = this.fragment;
		// The slots are ordered centre id, child id, user id to match cId, q and pId in the
		// template. Centre C1, child K9 and user U5 give ?cId=C1&q=K9&pId=U5.
		Object[] args = new Object[3];
		SharedPreferences preferences = AppPrefs.preferences;
		// If the preference store is null or the key is absent, an empty string is used, so the
		// URL still forms but with an empty parameter.
		String prefString = preferences == null ? null : preferences.getString("pref_centre_id", "");
		args[0] = prefString == null ? "" : prefString;
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		args[1] = entity.getId();
		preferences = AppPrefs.preferences;
		prefString = preferences == null ? null : preferences.getString("pref_user_id", "");
		args[2] = prefString == null ? "" : prefString;
		prefString = StringFormatter.format(args, 3, "https://www.childcare-portal.example/app/ongoing-medication.aspx?cId=%s&q=%s&pId=%s", "format(format, *args)");

		Context context = fragment.getActivityOrThrow();
		String title = fragment.getString(R.string.on_going_medication);
		xm.i_2.e(title, "getString(R.string.on_going_medication)");
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("intent_web_url", prefString);
		intent.putExtra("intent_web_title", title);
		intent.putExtra("intent_web_custom_program", "");
		intent.putExtra("intent_web_print", false);
		// Started from the activity context, with printing off and an empty custom program.
		context.startActivity(intent);
	}

	@Override
	public final void openDevelopmentalSummary() {
		final ChildDetailFragment fragment = this.fragment;
		final Intent intent = new Intent(fragment.getActivityOrThrow(), DevelopmentalSummaryActivity.class);
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		intent.putExtra("intent_injury_child", entity.getId());
		UserEntity child = fragment.child;
		if (child == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		intent.putExtra("intent_injury_child_name", child.getName());
		fragment.startActivity(intent);
	}

	@Override
	public final void openSignCwa() {
		final ChildDetailFragment fragment = this.fragment;
		final Object[] args = new Object[3];
		final BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		// The order differs from ongoing medication: the child id comes first because this
		// template puts q before cId.
		args[0] = entity.getId();
		SharedPreferences preferences = AppPrefs.preferences;
		String prefString = preferences == null ? null : preferences.getString("pref_centre_id", "");
		args[1] = prefString == null ? "" : prefString;
		preferences = AppPrefs.preferences;
		prefString = preferences == null ? null : preferences.getString("pref_user_id", "");
		args[2] = prefString == null ? "" : prefString;
		prefString = StringFormatter.format(args, 3, "https://www.childcare-portal.example/app/cwa.aspx?q=%s&cId=%s&pId=%s", "format(format, *args)");
		final Context context = fragment.getActivityOrThrow();
		String title = fragment.getString(R.string.sign_cwa);
		xm.i_2.e(title, "getString(R.string.sign_cwa)");
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("intent_web_url", prefString);
		intent.putExtra("intent_web_title", title);
		intent.putExtra("intent_web_custom_program", "");
		intent.putExtra("intent_web_print", false);
		context.startActivity(intent);
	}

	@Override
	public final void openMedicationForm() {
		final ChildDetailFragment fragment = this.fragment;
		Intent intent = new Intent(fragment.getActivityOrThrow(), MedicationFormActivity.class);
		// Here the same key carries a one-element list holding the child, a third value type for
		// intent_injury_child.
		UserEntity[] list = new UserEntity[1];
		UserEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		} else {
			list[0] = entity;
			intent.putExtra("intent_injury_child", CollectionUtils.arrayListOf(list));
			fragment.startActivity(intent);
		}
	}

	@Override
	public final void showAddNoteDialog() {
		final ChildDetailFragment fragment = this.fragment;
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivityOrThrow());
		final LayoutInflater inflater = LayoutInflater.from(fragment.getActivityOrThrow());
		// A null root is passed because the dialog becomes the view's parent once the view is set
		// on the builder.
		final View view = inflater.inflate(R.layout.dialog_edit_child_note, null);
		builder.setCancelable(true);
		builder.setView(view);
		final EditText editText = (EditText) view.findViewById(R.id.dialog_child_note_edt);
		final TextView okBtn = (TextView) view.findViewById(R.id.dialog_child_note_btn_ok);
		final TextView titleView = (TextView) view.findViewById(R.id.dialog_child_note_lb_title);
		titleView.setText(R.string.add_note_parent);
		editText.setHint(R.string.write_comment);
		// The dialog is created before the OK listener is attached so that the listener can
		// dismiss it after a valid submit.
		final AlertDialog dialog = builder.create();
		okBtn.setOnClickListener(new NoteSubmitListener(editText, fragment, dialog));
		dialog.show();
	}

	@Override
	public final void openParentIncidentReports() {
		final ChildDetailFragment fragment = this.fragment;
		final Intent intent = new Intent(fragment.getActivityOrThrow(), ParentIncidentReportsActivity.class);
		BaseEntity entity = fragment.child;
		if (entity == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		// The id and name go under the same keys the other detail screens read.
		intent.putExtra("intent_injury_child", entity.getId());
		UserEntity child = fragment.child;
		if (child == null) {
			xm.i_2.l("mChild");
			throw null;
		}
		intent.putExtra("intent_injury_child_name", child.getName());
		fragment.startActivity(intent);
	}

	public ChildMenuCallback(ChildDetailFragment fragment) {
		this.fragment = fragment;
	}
}
