/*
 * Recursive delete: children are removed first, because File.delete fails on a folder that is not
 * empty.
 */
package packservice;

import java.io.File;

/**
 * Deletes a folder and everything in it.
 */
public final class FileCleaner {
    private FileCleaner() {
    }

    /** Returns whether everything could be deleted; a missing file counts as deleted. */
    public static boolean clear(File file) {
        boolean deleted = true;
        // listFiles returns null for a plain file or a missing path, which then go straight to
        // their own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= clear(child);
            }
        }
        // Deletion goes on after a failure; one failed child makes the result false while the rest
        // are still removed.
        return (file.delete() || !file.exists()) && deleted;
    }
}
