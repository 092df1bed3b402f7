/*
 * Runs one of two tasks chosen by classId. Id 0 opens a stream on the URL held in target and loads
 * it into the QIP activity's PDF view with a QipFinishCallback attached. Any other id stores the
 * value in a SettableProvider only once and passes it to the handler registered there. Any
 * throwable, checked or not, leaves run unchanged through sneakyThrow.
 */
package app.qip;

import au.com.dortelio.ui.qip.QIPActivity;

import com.github.barteksc.pdfviewer.PDFView;

import app.resources2.ViewIds;

import deferred.DeferredValue;
import deferred.ValueProvider;

import providers.SettableProvider;

import java.io.InputStream;
import java.net.URL;

import ui.KotlinIntrinsics;

public final class QipRunnable
        implements Runnable {

    // Selects which of the bundled tasks runs
    public final int classId;
    /**
     * The URL string for id 0, and the SettableProvider for any other id.
     */
    public final Object target;
    /**
     * The QIPActivity for id 0, and the ValueProvider for any other id.
     */
    public final Object argument;

    public QipRunnable(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (classId) {
                case 0:
                    {
                        String url = (String) target;
                        QIPActivity activity = (QIPActivity) argument;
                        int defaultValue = QIPActivity.DEFAULT_VALUE;
                        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                        // openStream does network I/O, so on Android this task must run off the
                        // main thread.
                        InputStream stream = new URL(url).openStream();
                        PDFView.a_2 configurator = ((PDFView) activity.findCachedView(ViewIds.qip_view_pdf)).l(stream);
                        configurator.b = new QipFinishCallback(activity);
                        configurator.a();
                        return;
                    }
                default:
                    {
                        SettableProvider provider = (SettableProvider) target;
                        ValueProvider value = (ValueProvider) argument;
                        // A delegate other than EMPTY means a value was already provided, so a
                        // second run throws.
                        if (provider.delegate != SettableProvider.EMPTY) {
                            throw new IllegalStateException("provide() can be called only once.");
                        }
                        DeferredValue.Handler handler;
                        // The handler and delegate change together under the provider's lock. The
                        // handler is then called after the lock is released.
                        synchronized (provider) {
                            handler = provider.handler;
                            provider.handler = null;
                            provider.delegate = value;
                        }
                        handler.onAvailable(value);
                        return;
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original exception is thrown as it is.
        // The RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
