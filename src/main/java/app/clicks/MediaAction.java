/*
 * A Callable meant to run on a background executor. It answers whether MediaUtils saved the file
 * behind the media's URL.
 */
package app.clicks;

import android.content.Context;

import java.util.concurrent.Callable;

import app.config.MediaUtils;
import au.com.dortelio.entity.MediaEntity;

/**
 * One media action run off the main thread as a Callable. Mode 0 saves the media's file from its
 * URL to the device and answers whether it was saved.
 */
public final class MediaAction implements Callable<Boolean> {
    public final Context context;
    public final MediaEntity media;
    public final int mode;

    public MediaAction(Context context, MediaEntity media, int mode) {
        this.context = context;
        this.media = media;
        this.mode = mode;
    }

    @Override
    public final Boolean call() {
        // The switch has only a default branch, so every mode value saves the file.
        switch (this.mode) {
            default:
                return MediaUtils.saveMediaFromUrl(this.context, this.media.getMediaUrl());
        }
    }
}
