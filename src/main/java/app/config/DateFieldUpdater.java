/*
 * Holds an EditText and a SimpleDateFormat given at construction, and each onDateSelected replaces
 * the field's text with the date rendered by that pattern.
 */
package app.config;

import android.widget.EditText;
import android.widget.TextView;

import app.datetime.DateTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import ui.KotlinIntrinsics;

/** Callback used by the date/time picker to write the selected date back into the EditText. */
public final class DateFieldUpdater implements DateTimePickerDialog.DateSelectedListener {
    public final EditText editText;
    public final SimpleDateFormat format;

    public DateFieldUpdater(EditText editText, SimpleDateFormat format) {
        this.editText = editText;
        this.format = format;
    }

    @Override
    public final void onDateSelected(Date date) {
        KotlinIntrinsics.checkNotNullParameter(date, "date");
        TextView textView = editText;
        // editText is a public field that may have been constructed null, so it is checked before
        // setText.
        KotlinIntrinsics.checkNotNull(textView);
        textView.setText(format.format(date));
    }
}
