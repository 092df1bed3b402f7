/*
 * Checks the date chosen in a date-time picker against the owning DateTimePickerDialog's optional
 * minDate and maxDate before handing it on. A click reads the picker's date and compares it with
 * each bound at minute precision. An out-of-range date shows a short toast and leaves the dialog
 * open. A date within range goes to the owner's listener, if one is set, and the dialog is then
 * dismissed.
 */
package app.datetime;

import android.view.View;
import android.widget.Toast;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker;

import java.util.Calendar;
import java.util.Date;

import androidx.appcompat.app.AppCompatDialog;

import ui.KotlinIntrinsics;

public final class DatePickerConfirmListener implements View.OnClickListener {
    /**
     * The dialog is dismissed only after the date passes both bounds; the toast paths return early
     * and leave it showing.
     */
    public final androidx.appcompat.app.AlertDialog dialog;
    public final SingleDateAndTimePicker picker;
    public final DateTimePickerDialog pickerOwner;

    public DatePickerConfirmListener(SingleDateAndTimePicker singleDateAndTimePicker, DateTimePickerDialog dateTimePickerDialog, androidx.appcompat.app.AlertDialog alertDialog) {
        this.picker = singleDateAndTimePicker;
        this.pickerOwner = dateTimePickerDialog;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SingleDateAndTimePicker singleDateAndTimePicker = this.picker;
        KotlinIntrinsics.checkNotNullParameter(singleDateAndTimePicker, "$picker");
        DateTimePickerDialog dateTimePickerDialog = this.pickerOwner;
        KotlinIntrinsics.checkNotNullParameter(dateTimePickerDialog, "this$0");
        AppCompatDialog baseDialog = this.dialog;
        KotlinIntrinsics.checkNotNullParameter(baseDialog, "$dialog");
        // Seconds and milliseconds are cleared on copies of the picked date and of each bound, so
        // the comparison works on whole minutes. For example, a bound of 10:30:45 and a pick of
        // 10:30:12 both become 10:30:00, compare equal and are accepted.
        Date date = singleDateAndTimePicker.getDate();
        Date minDate = dateTimePickerDialog.minDate;
        if (minDate != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            instance.set(14, 0);
            instance.set(13, 0);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(minDate);
            instance2.set(14, 0);
            instance2.set(13, 0);
            // A null bound skips its check. A pick strictly before minDate, or strictly after
            // maxDate below, returns without notifying the listener.
            if (instance2.getTime().compareTo(instance.getTime()) > 0) {
                Toast.makeText(dateTimePickerDialog.mContext, R.string.please_select_valid_date, 0).show();
                return;
            }
        }
        Date maxDate = dateTimePickerDialog.maxDate;
        if (maxDate != null) {
            Calendar instance3 = Calendar.getInstance();
            instance3.setTime(date);
            instance3.set(14, 0);
            instance3.set(13, 0);
            Calendar instance4 = Calendar.getInstance();
            instance4.setTime(maxDate);
            instance4.set(14, 0);
            instance4.set(13, 0);
            if (instance4.getTime().compareTo(instance3.getTime()) < 0) {
                Toast.makeText(dateTimePickerDialog.mContext, R.string.please_select_valid_date, 0).show();
                return;
            }
        }
        // The listener is optional, but the dialog is dismissed whether or not one is set.
        DateTimePickerDialog.DateSelectedListener listener = dateTimePickerDialog.listener;
        if (listener != null) {
            listener.onDateSelected(date);
        }
        baseDialog.dismiss();
    }
}
