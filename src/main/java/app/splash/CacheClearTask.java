package app.splash;

import android.content.Context;

import app.config.MediaUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.Callable;

import ui.KotlinIntrinsics;

/**
 * Background task that deletes the directory returned by MediaUtils.getAppFolder for this
 * context.
 */
public final class CacheClearTask implements Callable {
    public final Context context;

    @Override
    public final Object call() {
        Context context = this.context;
        KotlinIntrinsics.checkNotNullParameter(context, "$ctx");
        new DecimalFormat("#.##");
        new DecimalFormat("#.##");
        // File.delete removes only files or empty directories, so the contents are deleted first.
        File file = MediaUtils.getAppFolder(context, false);
        // The result is true or false from delete, or null when no directory was returned.
        return file != null ? Boolean.valueOf(deleteRecursive(file)) : null;
    }

    private static boolean deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public CacheClearTask(Context context) {
        this.context = context;
    }
}
