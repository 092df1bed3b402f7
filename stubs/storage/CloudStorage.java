package storage;

import java.io.File;

import adapters.MessageListAdapter;
import storageconfig.StorageConfig;

/**
 * Stand-in for Firebase Storage: files are kept in a local folder, the directory named by the
 * system property {@code eikoh.storage.dir} (by default "eikoh-storage" in the temporary
 * directory), one file per path under the bucket.
 */
public final class CloudStorage {
    public final MessageListAdapter app;
    public final StorageConfig config;
    public final File rootDir;

    private CloudStorage(MessageListAdapter app, StorageConfig config, File rootDir) {
        this.app = app;
        this.config = config;
        this.rootDir = rootDir;
    }

    public static CloudStorage getInstance(MessageListAdapter app, StorageConfig config) {
        String dir = System.getProperty("eikoh.storage.dir");
        File root = dir != null && !dir.isEmpty() ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "eikoh-storage");
        return new CloudStorage(app, config, root);
    }
}
