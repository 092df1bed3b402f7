/*
 * Handles a tap inside the RSVP dialog by closing the dialog and asking the event detail
 * activity's presenter to submit an RSVP for that activity's current event. It sends the action
 * given to the constructor and a head count read from the dialog's people spinner.
 */
package app.ui.clicks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import app.resources2.ViewIds;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.ui.eventdetail.EventDetailActivity;
import ui.KotlinIntrinsics;

public final class RsvpDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EventDetailActivity activity;
    public final String action;
    public final View view;

    public RsvpDialogClickListener(AlertDialog dialog, EventDetailActivity activity, String action, View view) {
        this.dialog = dialog;
        this.activity = activity;
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        EventDetailActivity eventDetailActivity = this.activity;
        String str = this.action;
        View view2 = this.view;
        int i2 = EventDetailActivity.DEFAULT_POSITION;

        // These checks stop here if the activity or the action is null, before the dialog is
        // dismissed or anything is sent.
        KotlinIntrinsics.checkNotNullParameter(eventDetailActivity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(str, "$action");

        alertDialog.dismiss();
        // Send Rsvp
        RsvpPresenter presenter = eventDetailActivity.getPresenter();
        BaseEntity baseEntity = eventDetailActivity.event;
        // The activity must already hold its event; if the field is null, this check stops the
        // click before any request is built.
        KotlinIntrinsics.checkNotNull(baseEntity);
        String id = baseEntity.getId();
        int i3 = ViewIds.dialog_rsvp_spn_people;
        // The head count is the spinner position plus one, so position 0 sends 1 and position 2
        // sends 3. With no selection Android reports -1, which gives 0, and submitRsvp then leaves
        // NumbersAttending out.
        presenter.submitRsvp(str, id, ((Spinner) view2.findViewById(i3)).getSelectedItemPosition() + 1);
    }
}
