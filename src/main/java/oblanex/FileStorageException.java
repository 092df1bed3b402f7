/*
 * Unchecked exception for file storage failures. It carries either a plain message or a
 * missing-package lookup error from initialization.
 */
package oblanex;

import android.content.pm.PackageManager;

public final class FileStorageException extends RuntimeException {
    public FileStorageException(String string) {
        super(string);
    }

    public FileStorageException(PackageManager.NameNotFoundException cause) {
        super("Failed to initialize FileStorage", cause);
    }
}
