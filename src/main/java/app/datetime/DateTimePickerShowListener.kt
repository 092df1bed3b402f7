package app.datetime

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import app.common.DialogButtonListener

import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker

class DateTimePickerShowListener(
    private val picker: SingleDateAndTimePicker,
    private val owner: DateTimePickerDialog,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {

    /**
     * The buttons are wired here rather than on the builder, so a confirm click does not dismiss
     * the dialog by default.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        val b =
            (dialogInterface as AlertDialog).E.j_3
        b.setOnClickListener(ConfirmClickListener(picker, owner, dialog))
        // The code 10 is passed through to DialogButtonListener unchanged.
        dialogInterface.E.n.setOnClickListener(DialogButtonListener(10, dialog))
    }
}
