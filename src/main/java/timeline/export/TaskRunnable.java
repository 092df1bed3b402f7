package timeline.export;

import android.view.KeyEvent;

import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.io.InputStream;
import java.net.URL;

import app.resources2.ViewIds;

/**
 * Handles two kinds of target, chosen by type: 0 loads the timeline PDF, and any other value
 * updates a RadialPickerLayout.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;

    public TaskRunnable(final KeyEvent.Callback target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // Load the PDF from its URL into the viewer
                TimelinePdfViewActivity activity = (TimelinePdfViewActivity) target;
                try {
                    // This reads over the network, which Android rejects on the main thread.
                    InputStream stream = new URL(activity.getWebUrl()).openStream();
                    PDFView.a_2 configurator = ((PDFView) activity.findCachedView(ViewIds.pdf_view_pdf)).l(stream);
                    configurator.b = new PdfLoadingCallback(activity);
                    configurator.a();
                } catch (Exception e) {
                    // Errors are printed and the loading state is hidden on the main thread.
                    e.printStackTrace();
                    activity.runOnUiThread(activity::hideLoading);
                }
                return;
            }
            default: {
                RadialPickerLayout layout = (RadialPickerLayout) target;
                // The touched half is private to the layout; its current AM/PM half stands in.
                int pressed = layout.getIsCurrentlyAmOrPm();
                // The AM/PM circles are the layout's second child (after the clock face).
                AmPmCirclesView view = (AmPmCirclesView) layout.getChildAt(1);
                view.setAmOrPmPressed(pressed);
                // Without invalidate, the new pressed state is not redrawn.
                view.invalidate();
                return;
            }
        }
    }
}
