package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in service's data: named collections of JSON records, each with an "_id"
 * {"$oid": ...} as the app's entities read it. Seeded from seed.json beside this class.
 */
public final class Store {
    private final Map<String, JsonArray> collections = new LinkedHashMap<>();

    /** A store holding the records of seed.json. */
    public static Store seeded() {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                store.collections.put(entry.getKey(), entry.getValue().getAsJsonArray());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return store;
    }

    public synchronized JsonArray all(String collection) {
        return collections.computeIfAbsent(collection, k -> new JsonArray());
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : all(collection)) {
            JsonObject record = element.getAsJsonObject();
            if (test.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = find(collection, test);
        return found.isEmpty() ? null : found.get(0);
    }

    public JsonObject byId(String collection, String id) {
        return first(collection, record -> id != null && id.equals(idOf(record)));
    }

    /** Stores a copy of the record under a new id and returns the stored copy. */
    public synchronized JsonObject add(String collection, JsonObject record) {
        JsonObject stored = record.deepCopy();
        JsonObject id = new JsonObject();
        id.addProperty("$oid", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
        stored.add("_id", id);
        all(collection).add(stored);
        return stored;
    }

    /** Copies the given fields onto the record with that id; null when there is none. */
    public synchronized JsonObject update(String collection, String id, JsonObject fields) {
        JsonObject record = byId(collection, id);
        if (record != null) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (!field.getKey().equals("_id")) {
                    record.add(field.getKey(), field.getValue().deepCopy());
                }
            }
        }
        return record;
    }

    public synchronized boolean remove(String collection, String id) {
        JsonArray records = all(collection);
        for (int i = 0; i < records.size(); i++) {
            if (id != null && id.equals(idOf(records.get(i).getAsJsonObject()))) {
                records.remove(i);
                return true;
            }
        }
        return false;
    }

    public static String idOf(JsonObject record) {
        JsonElement id = record.get("_id");
        if (id == null || id.isJsonNull()) {
            return null;
        }
        return id.isJsonObject() ? id.getAsJsonObject().get("$oid").getAsString() : id.getAsString();
    }

    /** An id as the service writes it: {"$oid": id}. */
    public static JsonObject oid(String id) {
        JsonObject oid = new JsonObject();
        oid.addProperty("$oid", id);
        return oid;
    }

    public static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The service's plain answer: {"result": ..., "message": ...}. */
    public static JsonObject result(String result, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        if (message != null) {
            answer.addProperty("message", message);
        }
        return answer;
    }
}
