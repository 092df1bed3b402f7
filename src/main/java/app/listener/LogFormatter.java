/*
 * Rebuilds FormatInfo objects from a Bundle and offers small lookups that turn numeric log levels
 * and time-source types into names. It also has a helper that adds two string properties to a JSON
 * object.
 */
package app.listener;

import android.os.Bundle;

import com.google.gson.JsonObject;

import format.FormatInfo;
import media.Bundleable;

public final class LogFormatter implements Bundleable.Creator {
    /**
     * Both pairs are written into the passed json. The returned object is a separate new
     * JsonObject.
     */
    public static JsonObject addPairs(JsonObject json, String key1, String value1, String key2, String value2) {
        json.addProperty(key1, value1);
        json.addProperty(key2, value2);
        return new JsonObject();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The keys are the base-36 strings of 0 to 3, which are "0" to "3". Any absent int reads
        // as -1.
        return new FormatInfo(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)));
    }

    /**
     * Levels 1 to 7 map in order to names from NONE to VERBOSE.
     */
    public static String logLevelName(int level) {
        switch (level) {
            case 1:
                return "NONE";
            case 2:
                return "FATAL";
            case 3:
                return "ERROR";
            case 4:
                return "WARN";
            case 5:
                return "INFO";
            case 6:
                return "DEBUG";
            case 7:
                return "VERBOSE";
            default:
                throw null;
        }
    }

    public static String timeSourceName(int type) {
        if (type == 1) {
            return "UTC";
        }
        if (type == 2) {
            return "WALL";
        }
        // Any type other than 1, 2 or 3 yields the four-letter string "null", not a null
        // reference.
        if (type != 3) {
            return "null";
        }
        return "STANDARD";
    }
}
