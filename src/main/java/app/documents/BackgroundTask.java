/*
 * Runs one of three UI jobs, chosen by kind. Kind 0 opens the document URL of a
 * DocumentDetailActivity as a stream and hands it to that activity's PDFView. Kind 1 finishes the
 * activity held inside a CaptureManager, and any other value fades a FilterableListView in. The
 * target must have the type its kind expects, or the cast throws ClassCastException. Every
 * throwable, checked ones included, leaves run unchanged through sneakyThrow, because Runnable.run
 * cannot declare checked exceptions.
 */
package app.documents;

import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import au.com.dortelio.ui.documents.details.DocumentDetailActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.pchmn.materialchips.views.FilterableListView;

import java.io.InputStream;
import java.net.URL;

import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run; every value other than 0 and 1 takes the fade-in branch.
     */
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            Object target = this.target;
            switch (this.kind) {
                case 0: {
                    DocumentDetailActivity activity = (DocumentDetailActivity) target;

                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    // openStream does network I/O on whatever thread runs this task; a malformed
                    // URL or an I/O failure is rethrown from run.
                    InputStream input = (new URL(activity.documentUrl)).openStream();
                    PDFView pdfView = (PDFView) activity.findCachedView(ViewIds.document_detail_view_pdf);
                    PDFView.a_2 configurator = pdfView.l(input);

                    // The DetailCallback goes into the returned object before a() is called, so it
                    // is already in place when a() runs; the callback hides the activity's loading
                    // indicator.
                    configurator.b = new DetailCallback(activity);
                    configurator.a();
                    break;
                }
                case 1: {
                    CaptureManager captureManager = (CaptureManager) target;

                    captureManager.getClass();
                    Log.d("a", "Finishing due to inactivity");
                    // The library keeps its activity private; it is read the way its own timer
                    // reaches it.
                    java.lang.reflect.Field activityField = CaptureManager.class.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    ((android.app.Activity) activityField.get(captureManager)).finish();
                    break;
                }
                default: {
                    FilterableListView listView = (FilterableListView) target;

                    listView.getClass();
                    // Alpha goes from fully transparent to opaque over 200 ms, and the view is
                    // made visible right after the animation starts.
                    Animation anim = new AlphaAnimation(0.0F, 1.0F);
                    anim.setDuration(200L);
                    listView.startAnimation(anim);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; this throw statement only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Passes checked exceptions (such as the IOException of openStream) on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
