/*
 * Handles the confirm button of two alert dialogs, with behaviour chosen by kind, which each
 * constructor fixes: 0 for the checklist note dialog and 1 for the staff picker of
 * AddDalveLixActivity. For kind 0 the click validates the note field inside the host view. Only
 * when that passes does it dismiss the dialog and submit the checklist with the note text, so a
 * failed check leaves the dialog open. For kind 1 it stores the edited staff list on the activity,
 * gives the adapter only the checked staff and then dismisses the dialog.
 */
package app.checklist;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import app.config.UiUtils;
import app.reflection.ReflectionMembersAdapter;
import app.resources2.ViewIds;

import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback host;
    public final AlertDialog dialog;
    public final Object data;

    /**
     * Here host is the dialog's content view, which holds the note field that onClick looks up.
     */
    public DialogClickListener(final View host, final AlertDialog dialog, final ChecklistFragment data) {
        super();
        this.kind = 0;
        this.host = host;
        this.dialog = dialog;
        this.data = data;
    }

    public DialogClickListener(final AddDalveLixActivity host, final ArrayList data, final AlertDialog dialog) {
        super();
        this.kind = 1;
        this.host = host;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Serves kind 0, since the constructors set no kind other than 0 and 1.
            default: {
                final View view2 = (View)this.host;
                final ChecklistFragment checklistFragment = (ChecklistFragment)this.data;
                final AlertDialog alertDialog = this.dialog;
                final int default_INDEX = ChecklistFragment.DEFAULT_INDEX;
                final CustomEditText customEditText = (CustomEditText)view2.findViewById(ViewIds.dialog_child_note_edt);
                // When validation fails the method returns with the dialog still shown, so nothing
                // is submitted.
                if (UiUtils.validateRequired(customEditText)) {
                    alertDialog.dismiss();
                    // The dialog is dismissed before submitting, and the second argument is always
                    // true on this path.
                    checklistFragment.submitChecklist(String.valueOf(((CustomEditText)view2.findViewById(ViewIds.dialog_child_note_edt)).getText()), true);
                    return;
                }
                return;
            }
            case 1: {
                final AddDalveLixActivity addDalveLixActivity = (AddDalveLixActivity)this.host;
                final ArrayList list = (ArrayList)this.data;
                final AlertDialog alertDialog2 = this.dialog;
                final int defaultSpinnerPosition = AddDalveLixActivity.DEFAULT_VALUE;
                // The activity keeps the whole list, checked and unchecked, while only the
                // filtered copy built below reaches the adapter.
                addDalveLixActivity.staffList = (ArrayList<UserEntity>)list;
                final ArrayList<UserEntity> list2 = new ArrayList<UserEntity>();
                for (final Object next : list) {
                    final UserEntity userEntity = (UserEntity)next;
                    if (userEntity.isChecked()) {
                        list2.add(userEntity);
                    }
                }
                // Show only the checked staff, also when none are left
                final ReflectionMembersAdapter staffAdapter = addDalveLixActivity.staffAdapter;
                staffAdapter.setItems(list2);
                staffAdapter.g();
                alertDialog2.dismiss();
            }
        }
    }
}
