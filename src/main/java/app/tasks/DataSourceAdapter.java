/*
 * Adapts one class to several unrelated single-method interfaces: it rebuilds a MediaEntry from a
 * Bundle, supplies an empty extractor list, reports the app's target SDK level, maps query results
 * in apply, and discards errors in accept. Only apply depends on the kind fixed at construction.
 * The other methods read no instance state and give the same result for every kind.
 */
package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

import database.DatabaseHandle;
import extractor.Extractor;
import extractor.ExtractorFactory;
import media.Bundleable;
import media.MediaEntry;
import media.Metadata;
import io.reactivex.functions.Consumer;
import store.EventStore;
import versions.LibraryVersion;

public final class DataSourceAdapter implements Consumer,
    EventStore.Function,
    Bundleable.Creator,
    ExtractorFactory,
    LibraryVersion.VersionExtractor {

    /**
     * Selects the apply branch: 0 treats the input as a DatabaseHandle, and any other value treats
     * it as a Cursor.
     */
    public final int kind;

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Each field is stored under its index written in base 36.
        String string = bundle.getString(Integer.toString(0, 36), "");
        // Keys "1", "2" and "3" hold nested bundles, and a missing one falls back to the UNSET or
        // EMPTY default rather than failing. A missing key "0" yields the empty string.
        Bundle liveBundle = bundle.getBundle(Integer.toString(1, 36));
        MediaEntry.LiveSettings liveSettings = liveBundle == null
            ? MediaEntry.LiveSettings.UNSET
            : (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.fromBundle(liveBundle);
        Bundle metadataBundle = bundle.getBundle(Integer.toString(2, 36));
        Metadata metadata = metadataBundle == null
            ? Metadata.EMPTY
            : (Metadata) Metadata.CREATOR.fromBundle(metadataBundle);
        Bundle clippingBundle = bundle.getBundle(Integer.toString(3, 36));
        MediaEntry.Clipping clipping = clippingBundle == null
            ? MediaEntry.Clipping.UNSET
            : (MediaEntry.Clipping) MediaEntry.ClippingSettings.CREATOR.fromBundle(clippingBundle);
        // The third constructor argument is always passed as null here.
        return new MediaEntry(string, clipping, null, liveSettings, metadata);
    }

    /**
     * Returns a new zero-length array on each call.
     */
    public final Extractor[] emptyRules() {
        return new Extractor[0];
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map headers) {
        // The uri and headers are not consulted, so every source gets no extractors.
        return emptyRules();
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if(applicationInfo != null) {
            // The version number is rendered in decimal, so a target SDK of 33 yields "33". A null
            // ApplicationInfo yields the empty string.
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public final Object apply(Object data) {

        boolean flag = false;
        switch(kind) {
        case 0:
            return ((DatabaseHandle) data).resolve();
        default:
            // Any row at all makes the result TRUE, and an empty cursor gives FALSE.
            Cursor cursor = (Cursor) data;
            if(cursor.getCount() > 0) {
                flag = true;
            }
            break;
        }
        return Boolean.valueOf(flag);
    }

    @Override
    public final void accept(Object data) {
        // Errors are ignored.
        Throwable error = (Throwable) data;
    }

    public DataSourceAdapter(int kind) {
        this.kind = kind;
    }
}
