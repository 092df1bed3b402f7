package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import dialog.DialogCloseListener;

/**
 * Stand-in for AndroidPdfViewer's {@code PDFView}, which renders pages through the native
 * PdfiumAndroid library. This view shows nothing: loading a document reads it to its end, keeps
 * no pages (0 pages loaded) and then, on the main thread, tells the load listener, as the
 * real view does once decoding ends. A document that cannot be read is logged and the listener is
 * not told, as in the real view without an error listener.
 */
public class PDFView extends RelativeLayout {
    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    /** {@code fromStream}: starts configuring a load of the document in the stream. */
    public a_2 l(InputStream stream) {
        return new a_2(stream);
    }

    /** The library's {@code PDFView.Configurator}: {@code b} is the load listener, {@code a()} loads. */
    public final class a_2 {
        private final InputStream stream;
        /** {@code onLoad}: told once the document has loaded. */
        public DialogCloseListener b;

        a_2(InputStream stream) {
            this.stream = stream;
        }

        /** {@code load()}: reads the document on the calling thread, then tells the listener. */
        public void a() {
            final DialogCloseListener listener = b;
            try (InputStream in = stream) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // the pages are not rendered, so the bytes are not kept
                }
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(listener::onDialogDone);
            }
        }
    }
}
