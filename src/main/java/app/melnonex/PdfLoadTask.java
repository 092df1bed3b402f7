/*
 * Downloads a PDF from the given URL and shows it in the activity's statement PDF view, with a
 * StatementCloseListener attached whose onDialogDone hides the activity's loading.
 */
package app.melnonex;

import au.com.dortelio.ui.melnonex.MelnoNexActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.InputStream;
import java.net.URL;

import app.resources2.ViewIds;

public final class PdfLoadTask implements Runnable {
    public final String url;
    public final MelnoNexActivity activity;

    public PdfLoadTask(String url, MelnoNexActivity melnoNexActivity) {
        this.url = url;
        this.activity = melnoNexActivity;
    }

    @Override
    public final void run() {
        try {
            MelnoNexActivity activity2 = this.activity;
            // The stream is opened on whatever thread runs this task, and the call blocks until
            // the connection is made.
            InputStream inputStream = new URL(this.url).openStream();
            PDFView.a_2 configurator = ((PDFView) activity2.findCachedView(ViewIds.statement_invoices_view_pdf)).l(inputStream);
            // The close listener is set on the stream's configurator before a() is called on it.
            configurator.b = new StatementCloseListener(activity2);
            configurator.a();
        } catch (Throwable thrown) {
            // Any error, including an IOException from opening the URL, leaves run unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from opening the stream without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
