/*
 * Writes a time chosen in a time picker into the given text view as zero-padded hours and minutes.
 */
package upload;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.Locale;

import ui.KotlinIntrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        TextView textView = this.textView;
        KotlinIntrinsics.checkNotNullParameter(textView, "$view");
        // Locale.US keeps ASCII digits whatever the device locale; hour 9 and minute 5 give
        // "09:05", and the hour appears in the 24-hour form the picker reports.
        String format = String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
        KotlinIntrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        textView.setText(format);
    }

    public final TextView textView;

    public TimeSetListener(TextView textView) {
        this.textView = textView;
    }
}
