/*
 * Runs one of two tasks chosen by mode. Mode 0 reads a URL string from a Ref.ObjectRef and opens a
 * stream to it. It hands the stream to the activity's program_detail_view_pdf PDFView, stores an
 * ActivityCloseListener on the resulting configurator and then calls its a(). Any other mode
 * passes the exception in extra to the dispatcher's listener. Anything thrown, checked exceptions
 * included, leaves run unchanged through rethrow.
 */
package app.programdetail;

import app.resources2.ViewIds;

import au.com.dortelio.ui.programdetails.ProgramDetailActivity;

import com.github.barteksc.pdfviewer.PDFView;

import hd.h0_2;

import id.s_2;

import java.io.InputStream;
import java.net.URL;

import xm.p_2;

public final class PdfLoadRunnable implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object extra;

    /**
     * payload and extra are typed Object and cast inside run, so mode must match what they hold,
     * or a ClassCastException follows.
     */
    public PdfLoadRunnable(int mode, Object payload, Object extra) {
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        try {
            Object object = this.payload;
            Object object2 = this.extra;
            int n2 = mode;
            switch (n2) {
                case 0: {
                    // Opens the PDF from the URL and shows it in the activity's viewer.
                    kotlin.jvm.internal.Ref.ObjectRef urlRef = (kotlin.jvm.internal.Ref.ObjectRef) object;
                    ProgramDetailActivity programDetailActivity = (ProgramDetailActivity) object2;
                    int n3 = ProgramDetailActivity.DEFAULT_CODE;
                    xm.i_2.f(urlRef, "$url");
                    xm.i_2.f(programDetailActivity, "this$0");
                    // openStream performs network I/O on whichever thread runs this.
                    InputStream stream = new URL((String) urlRef.element).openStream();
                    PDFView.a_2 configurator = ((PDFView) programDetailActivity.findCachedView(ViewIds.program_detail_view_pdf)).l(stream);
                    configurator.b = new ActivityCloseListener(programDetailActivity);
                    configurator.a();
                    return;
                }
                default: {
                    // Forwards the exception to the dispatcher's listener.
                    s_2.a_2 dispatcher = (s_2.a_2) object;
                    Exception exception = (Exception) object2;
                    int n4 = h0_2.a;
                    dispatcher.b.X(exception);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
