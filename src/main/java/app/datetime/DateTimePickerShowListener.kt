/*
 * Once the dialog is showing and its buttons exist, this listener sets click handlers on them
 * directly. Because those handlers replace AlertDialog's own button handling, the dialog no longer
 * closes by default when a button is clicked. The positive button gets DatePickerConfirmListener
 * and the negative button gets FilterClickListener.
 */
package app.datetime

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.checklist.FilterClickListener

import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker

class DateTimePickerShowListener(
    private val picker: SingleDateAndTimePicker,
    private val owner: DateTimePickerDialog,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast assumes the show event comes from an AlertDialog, because only that type has
        // getButton.
        val b =
            (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        b.setOnClickListener(DatePickerConfirmListener(picker, owner, dialog))
        // The code 10 is passed through to FilterClickListener unchanged.
        dialogInterface.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(FilterClickListener(10, dialog))
    }
}
