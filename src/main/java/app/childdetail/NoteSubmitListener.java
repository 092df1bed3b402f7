/*
 * Handles OK in the add-note dialog. It first checks that the note field is filled, then sends the
 * note for the fragment's child through the fragment's presenter and closes the dialog. The
 * request JsonObject holds the session token, staff, centre and child details. It is handed with a
 * wrapper object and the key notes to f20.d, whose result supplies dataApi.addNote; the reply goes
 * to presenter.callback.
 */
package app.childdetail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.analytics.UserSession;
import app.config.UiUtils;
import app.mvp.BaseView;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

public final class NoteSubmitListener implements View.OnClickListener {
	public final EditText noteField;
	public final ChildDetailFragment fragment;
	public final AlertDialog dialog;

	@Override
	public final void onClick(View view) {
		final ChildDetailFragment fragment = this.fragment;
		xm.i_2.f(fragment, "this$0");
		final EditText edtNote = noteField;
		xm.i_2.e(edtNote, "edtNote");
		// If validateRequired fails, nothing is sent and the dialog stays open.
		if (UiUtils.validateRequired(edtNote)) {
			ChildNotePresenter presenter = fragment.getPresenter();
			BaseEntity entity = fragment.child;
			if (entity == null) {
				xm.i_2.l("mChild");
				throw null;
			}
			String childId = entity.getId();
			UserEntity child = fragment.child;
			if (child == null) {
				xm.i_2.l("mChild");
				throw null;
			}
			String childName = child.getName();
			String note = edtNote.getText().toString();

			// Loading is shown only when the presenter has a view, and the cast requires that view
			// to be a ChildDetailView.
			BaseView v = (ChildDetailView) presenter.view;
			if (v != null) v.showLoading();
			JsonObject request = new JsonObject();
			request.addProperty("Token", UserSession.getToken());
			request.addProperty("Notes", note);
			request.addProperty("StaffId", UserSession.getUserId());
			// MediaUrl is sent empty because this dialog collects text only.
			request.addProperty("MediaUrl", "");
			request.addProperty("Child", childName);
			request.addProperty("ChildId", childId);
			request.addProperty("Staff", UserSession.getUsername());
			request.addProperty("Centre", UserSession.getCentreName());
			request.addProperty("CentreId", UserSession.getCentreId());
			JsonObject wrapper = new JsonObject();
			// Handling of the reply is left entirely to presenter.callback.
			f20.d(wrapper, "notes", request).dataApi.addNote(wrapper).x(presenter.callback);
			// The dialog is dismissed as soon as the request is issued, without waiting for the
			// reply.
			dialog.dismiss();
		}
	}

	public NoteSubmitListener(EditText edtNote, ChildDetailFragment thiz, AlertDialog dialog) {
		this.noteField = edtNote;
		this.fragment = thiz;
		this.dialog = dialog;
	}
}
