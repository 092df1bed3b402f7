/*
 * Dialog button handler whose `kind` picks both the action and the type that `target` is cast to.
 * Kind 0 clears the attendance code field, kind 1 saves injury-report signatures, and any other
 * kind deletes a message through its `MessageView`. A target of the wrong type for its kind fails
 * the cast when the button is pressed.
 */
package app.attendance;

import android.content.DialogInterface;

import app.messageview.MessageRequestHelper;
import app.resources2.ViewIds;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.messageview.MessageView;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            // Empties the code input and removes its focus, leaving the screen ready for a fresh
            // entry.
            case 0: {
                AttendanceModeActivity attendanceModeActivity = (AttendanceModeActivity)object;
                int attendance_edt_code = ViewIds.attendance_edt_code;
                ((CustomEditText)attendanceModeActivity.findCachedView(attendance_edt_code)).setText("");
                ((CustomEditText)attendanceModeActivity.findCachedView(attendance_edt_code)).clearFocus();
                break;
            }
            case 1: {
                InjuryReportActivity injuryReportActivity = (InjuryReportActivity)object;
                injuryReportActivity.saveSignatures();
                break;
            }
            // Reached for every kind other than 0 and 1. The loading indicator is shown before the
            // delete request, and the view's own callback receives the outcome.
            default: {
                MessageView messageView = (MessageView)object;
                BaseActivity activity = messageView.act;
                activity.showLoading();
                BaseEntity media = messageView.media;
                String id = media.getId();
                MessageRequestHelper.deleteMessage(id, "", false, messageView.getCallback());
                break;
            }
        }
    }

    public final Object target;

    public final int kind;

}
