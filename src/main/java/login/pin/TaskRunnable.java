/*
 * Runs one of several UI actions, chosen by an int kind, against a caller-supplied target that is
 * cast to the type that kind expects. Kind 0 reloads the responsive-person panel in a PinFragment,
 * kind 1 clamps a date picker to its minimum date, and kind 2 loads a PDF from a URL into a
 * viewer. Every other kind does nothing. A target of the wrong type for its kind throws
 * ClassCastException, and any throwable escapes run unwrapped.
 */
package login.pin;

import android.content.Intent;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.responsiveperson.ResponsivePersonFragment;
import au.com.dortelio.ui.view.datetimepicker.widget.SingleDateAndTimePicker;
import au.com.dortelio.ui.view.datetimepicker.widget.WheelPicker;
import au.com.dortelio.ui.viewpdf.ViewPdfUrlActivity;

import app.datetime.DateUtils;
import app.resources2.ViewIds;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import ui.KotlinIntrinsics;

// Shared runnable; kind selects which action is run on the target.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Pairing kind with a matching target is up to the caller; RefreshTimerTask, for example,
     * passes 0 with a PinFragment.
     */
    public TaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        try {
            int i = this.kind;
            Object obj = this.target;
            switch (i) {
                case 0: {
                    PinFragment pinFragment = (PinFragment) obj;
                    KotlinIntrinsics.checkNotNullParameter(pinFragment, "this$0");
                    try {
                        // Exceptions from the lookup or reload are swallowed here, so they never
                        // reach the outer catch.
                        ResponsivePersonFragment responsivePersonFragment = (ResponsivePersonFragment) pinFragment.getChildFragmentManager()
                                .findFragmentById(R.id.login_fm_responsive);
                        if (responsivePersonFragment != null) {
                            responsivePersonFragment.loadUserDetails();
                        }
                    } catch (Exception unused) {
                    }
                    return;
                }
                case 1: {
                    SingleDateAndTimePicker picker = (SingleDateAndTimePicker) obj;
                    int i1 = SingleDateAndTimePicker.defaultIndex;
                    KotlinIntrinsics.checkNotNullParameter(picker, "this$0");
                    // Move every wheel back to the minimum date when the selection is earlier
                    if (picker.minDate != null && DateUtils.dateOnly(picker.getDate()).before(DateUtils.dateOnly(picker.minDate))) {
                        // The check above compares days only, so a selection on minDate's own day
                        // is never moved, whatever its time. When the check passes, each wheel
                        // selects its own index for minDate.
                        for (WheelPicker<?> wheelPicker : picker.wheelPickers) {
                            Date date = picker.minDate;
                            KotlinIntrinsics.checkNotNull(date);
                            wheelPicker.selectIndex(wheelPicker.findIndexOfDate(date));
                        }
                    }
                    return;
                }
                case 2: {
                    ViewPdfUrlActivity activity = (ViewPdfUrlActivity) obj;
                    int i1 = ViewPdfUrlActivity.DEFAULT_FLAG;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    Intent intent = activity.getIntent();
                    // A missing intent or extra leaves url null, and new URL then throws
                    // MalformedURLException, which the outer catch rethrows.
                    String url = intent != null ? intent.getStringExtra("payslip_view_pdf_url") : null;
                    // openStream performs its I/O on whichever thread runs this runnable.
                    InputStream stream = new URL(url).openStream();
                    PDFView.a_2 configurator = ((PDFView) activity.findCachedView(ViewIds.view_pdf_file)).l(stream);
                    configurator.b = activity;
                    configurator.a();
                    return;
                }
                default:
                    // Other kinds were the barcode camera preview's rotation callback, which the
                    // served zxing library's CameraPreview now runs itself.
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the leading throw only tells the compiler that run ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is even though run declares none.
        throw (T) thrown;
    }
}
