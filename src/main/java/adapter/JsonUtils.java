/*
 * Builds JSON request bodies in two steps: a value is put into an existing JsonObject in place,
 * then a new object is made that holds the given entity under one key. The four addPropertyAndWrap
 * overloads differ only in the value type and share the private wrapped step. The three
 * StringBuilder helpers each start a builder from one string and append a second.
 */
package adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Builds the service's request bodies: a field is added to the entity's JSON, and the entity is
 * wrapped under its name, e.g. {"posts": {..., "CentreId": "c1"}}. Also the string building
 * the compiled-to-Java code uses for the same requests.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** Adds key=value to fields and returns {wrapKey: entity}. */
    public static JsonObject addPropertyAndWrap(JsonObject fields, String key, String value, String wrapKey, JsonElement entity) {
        // addProperty replaces a key that is already present, and a null value is stored as JSON
        // null rather than skipped.
        fields.addProperty(key, value);
        return wrapped(wrapKey, entity);
    }

    public static JsonObject addPropertyAndWrap(JsonObject fields, String key, Number value, String wrapKey, JsonElement entity) {
        fields.addProperty(key, value);
        return wrapped(wrapKey, entity);
    }

    public static JsonObject addPropertyAndWrap(JsonObject fields, String key, Boolean value, String wrapKey, JsonElement entity) {
        fields.addProperty(key, value);
        return wrapped(wrapKey, entity);
    }

    public static JsonObject addPropertyAndWrap(JsonObject fields, String key, JsonElement value, String wrapKey, JsonElement entity) {
        // A JsonElement goes in with add, not addProperty, so nested objects and arrays keep their
        // structure.
        fields.add(key, value);
        return wrapped(wrapKey, entity);
    }

    private static JsonObject wrapped(String wrapKey, JsonElement entity) {
        JsonObject body = new JsonObject();
        body.add(wrapKey, entity);
        return body;
    }

    public static StringBuilder newBuilder(String text, String suffix) {
        // A null text makes the StringBuilder constructor throw, while a null suffix is appended
        // as the four letters null.
        return new StringBuilder(text).append(suffix);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder appendWithSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
