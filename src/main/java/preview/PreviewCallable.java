/*
 * Saves the media at the owning PreviewFragment's url when called: it passes the fragment's
 * activity and url to MediaUtils.saveMediaFromUrl and returns that result, and
 * PreviewFragment.fetchContent wraps one in an h_2 single.
 */
package preview;

import java.text.DecimalFormat;
import java.util.concurrent.Callable;

import app.config.MediaUtils;

import xm.i_2;

public final class PreviewCallable implements Callable {
    public final PreviewFragment fragment;

    @Override
    public final Object call() {
        int n = PreviewFragment.DEFAULT_FLAG;
        PreviewFragment previewFragment = fragment;
        i_2.f(previewFragment, "this$0");
        new DecimalFormat("#.##");
        return MediaUtils.saveMediaFromUrl(previewFragment.getActivityOrThrow(), previewFragment.url);
    }

    public PreviewCallable(PreviewFragment previewFragment) {
        fragment = previewFragment;
    }
}
