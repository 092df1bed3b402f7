package storage;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mi.g_2;
import mi.t_2;

/**
 * Stand-in for Firebase Storage's StorageReference: a path under the bucket, kept as a file under
 * the storage folder. c is child and g putFile under the library's renamed names.
 */
public final class StorageReference {
    public final CloudStorage storage;
    public final String path;

    StorageReference(CloudStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = trimSlashes(pathString);
        // An empty or all-slash child gives this same reference back, unlike Firebase's child,
        // which throws IllegalArgumentException on an empty path.
        if (child.isEmpty()) return this;
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public StorageReference c(String pathString) {
        return child(pathString);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** The local file that holds what is stored under this path. */
    public File getFile() {
        return new File(storage.rootDir, path);
    }

    /** Uploads the file or content at uri; the task is already running when it is returned. */
    public t_2 putFile(Uri uri, g_2 metadata) {
        t_2 task = new t_2(this, metadata, uri);
        task.x();
        return task;
    }

    public t_2 putFile(Uri uri) {
        return putFile(uri, null);
    }

    public t_2 g(Uri uri, g_2 metadata) {
        return putFile(uri, metadata);
    }

    public t_2 putBytes(byte[] bytes, g_2 metadata) {
        t_2 task = new t_2(this, metadata, bytes);
        task.x();
        return task;
    }

    public t_2 putBytes(byte[] bytes) {
        return putBytes(bytes, null);
    }

    /** Copies in to this reference's file, replacing what was there; returns the bytes written. */
    public long write(InputStream in) throws IOException {
        File file = getFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        long total = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
        }
        return total;
    }

    /** The address of the stored file, gs://bucket/path. */
    @Override
    public String toString() {
        String bucket = storage.config.bucket;
        return (bucket.endsWith("/") ? bucket : bucket + "/") + path;
    }

    private static String trimSlashes(String s) {
        int start = 0, end = s.length();
        while (start < end && s.charAt(start) == '/') start++;
        while (end > start && s.charAt(end - 1) == '/') end--;
        return s.substring(start, end);
    }
}
