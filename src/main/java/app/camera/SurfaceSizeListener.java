/*
 * Captures the camera surface's height and width into the video fragment after a layout pass, then
 * unregisters itself so it does not fire again for later layouts.
 */
package app.camera;

import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import app.resources2.ViewIds;

public final class SurfaceSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VideoCaptureFragment fragment;

    public SurfaceSizeListener(VideoCaptureFragment fragment) {
        this.fragment = fragment;
    }

    // Records the surface size once, after the first layout pass
    @Override
    public final void onGlobalLayout() {
        int camera_surface_view = ViewIds.camera_surface_view;
        ((SurfaceView) fragment.findCachedView(camera_surface_view))
                .getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A nonzero viewHeight means a size was already stored, so that first measurement is kept
        // and not overwritten.
        if (fragment.viewHeight == 0) {
            fragment.viewHeight = ((SurfaceView) fragment.findCachedView(camera_surface_view)).getHeight();
            fragment.viewWidth = ((SurfaceView) fragment.findCachedView(camera_surface_view)).getWidth();
        }

    }
}
