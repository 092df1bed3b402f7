/*
 * Wraps the Bundle-based ContentResolver.query overload, passing a null cancellation signal, so a
 * caller can run a limited, offset and sorted query through one static call.
 */
package app.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class CursorQuery {
    
    public static Cursor query(
            ContentResolver contentResolver,
            Uri collection,
            String[] projection,
            Bundle queryArgs
    ) {
        return contentResolver.query(collection, projection, queryArgs, null);
    }
}
