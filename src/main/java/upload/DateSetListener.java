/*
 * Writes a date chosen in a date picker into the given text view as year-month-day, joined by
 * hyphens.
 */
package upload;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Arrays;

import ui.KotlinIntrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        TextView view = this.textView;
        KotlinIntrinsics.checkNotNullParameter(view, "$view");
        // The picker's month index starts at 0, hence the +1; no zero-padding is applied, so month
        // index 0 and day 7 produce a string ending in "-1-7".
        String format = String.format("%s-%s-%s", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2 + 1), Integer.valueOf(i3)}, 3));
        KotlinIntrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        view.setText(format);
    }

    public final TextView textView;

    public DateSetListener(TextView textView) {
        this.textView = textView;
    }
}
