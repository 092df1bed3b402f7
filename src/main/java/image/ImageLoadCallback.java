/*
 * Generic callback whose two methods report how a single image load ended.
 */
package image;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Told how an image load started by {@link app.config.UiUtils#loadWithGlide} ended. T is the kind
 * of resource loaded (a Drawable); it arrives as an Object, as the callers receive it.
 */
public interface ImageLoadCallback<T> {

    /**
     * resource is untyped, so implementers cast it to T themselves.
     */
    void onSuccess(Object resource);

    /** e is null when Glide gives no cause. */
    void onFailure(GlideException e);
}
