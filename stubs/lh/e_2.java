package lh;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** Stand-in for Firebase Crashlytics' CommonUtils under its renamed name: stream helpers. */
public final class e_2 {
    private e_2() {
    }

    /** Reads the whole stream as text. */
    public static String l(InputStream stream) {
        Scanner scanner = new Scanner(stream).useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /** Closes the resource, logging the message if that fails. */
    public static void a(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
