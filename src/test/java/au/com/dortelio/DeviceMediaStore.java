/*
 * Answers MediaStore queries and file opens under Robolectric from a static list of temp files.
 * install clears that list and registers this provider under MediaStore.AUTHORITY. addImage writes
 * a file and puts it at the front of the list, query builds rows from the list, and openFile maps
 * an id back to its file. The list is static and shared by every instance, so each test must call
 * install before addImage.
 */
package au.com.dortelio;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests: the files a test puts in it, listed newest first as
 * MediaStore.Files rows and opened by their content address (Robolectric has no media provider).
 */
public final class DeviceMediaStore extends ContentProvider {
    /**
     * A file's id is the list size minus its index. Adding a file shifts no existing id: with two
     * files the newest has id 2 and the older id 1, and a third file added becomes 3.
     */
    private static final List<File> FILES = new ArrayList<>();

    /** Registers the store with no files. */
    public static void install() {
        FILES.clear();
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds an image file with that content to the device's pictures. */
    public static File addImage(String name, byte[] content) throws IOException {
        // The nanoTime prefix keeps two files added under the same name from overwriting each
        // other in the shared temp directory.
        File file = new File(System.getProperty("java.io.tmpdir"), System.nanoTime() + "-" + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        FILES.add(0, file);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "title", "_size"});
        for (File file : FILES) {
            long id = FILES.size() - FILES.indexOf(file);
            // A path ending in "file" (the MediaStore.Files collection) lists every file, and a
            // numeric last segment lists only that id. Every row reports media type 1 and
            // image/jpeg, and date_added is given in seconds.
            if (uri.getLastPathSegment().equals("file") || uri.getLastPathSegment().equals(String.valueOf(id))) {
                cursor.addRow(new Object[]{id, file.getPath(), file.lastModified() / 1000, 1, "image/jpeg", file.getName(), file.length()});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Inverts the id rule, index = size − id, so with two files id 2 opens index 0. The file
        // is always opened read-only, whatever mode is asked for.
        return ParcelFileDescriptor.open(FILES.get(FILES.size() - (int) ContentUris.parseId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert gives null, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
