package storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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
        // Each call builds a new instance here, whereas FirebaseStorage.getInstance hands back one
        // shared instance per app and bucket.
        return new CloudStorage(app, config, root);
    }

    /** The reference to the bucket's root. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** getReference under the library's renamed name. */
    public StorageReference b() {
        return getReference();
    }

    /** Opens what uri names: a file path, or content through the running application. */
    public InputStream open(Uri uri) throws IOException {
        if (uri == null) throw new IOException("uri cannot be null");
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return new FileInputStream(uri.getPath());
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException("No application to read " + uri, e);
        }
        if (context == null) throw new IOException("No application to read " + uri);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }
}
